/*
 * Logs each dependency of the project and then how many there are, running in the compile phase by
 * default.
 */
package com.jaltevel.kos.maven;

import java.util.List;

import org.apache.maven.model.Dependency;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;

@Mojo(name = "dependencies", defaultPhase = LifecyclePhase.COMPILE, threadSafe = true)
public class DependenciesMojo extends AbstractMojo 
{
   @Parameter(defaultValue = "${project}", required = true, readonly = true)
   private MavenProject project;

   @Override
   public void execute()
   {
      // getDependencies gives the dependencies declared in the project model, not the resolved
      // transitive set, so the logged count covers only those.
      List<Dependency> dependencies = project.getDependencies();
      dependencies.forEach(d -> getLog().info(d.toString()));
      
      getLog().info("Number of dependencies: " + dependencies.size());
   }
}
