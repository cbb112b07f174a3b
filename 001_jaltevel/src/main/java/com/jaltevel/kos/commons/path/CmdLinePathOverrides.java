/*
 * Collects path overrides from command-line arguments of the form --path:name=value into a map,
 * which getOverride then looks up by name.
 */
package com.jaltevel.kos.commons.path;

import com.jaltevel.kos.commons.util.CmdLineArgs;

import java.util.HashMap;
import java.util.Map;

public class CmdLinePathOverrides implements NamedPathOverrides
{
  private static final String OVERRIDE_PREFIX =  "--path:";
  
  private Map<String, String> overrides;
  
  public CmdLinePathOverrides(CmdLineArgs args)
  {
    this(args.getArgs());
  }
  
  public CmdLinePathOverrides(String[] args)
  {
    overrides = new HashMap<>();
    
    for (String arg : args)
    {
      if (arg.startsWith(OVERRIDE_PREFIX))
      {
        String str = arg.substring(OVERRIDE_PREFIX.length());
        // Only exactly two segments are kept: "--path:data=/srv/x" maps data to /srv/x, while a
        // value containing '=' or an empty value ("data=" splits to one segment) is ignored; a
        // later duplicate name replaces the earlier one.
        String[] segments = str.split("=");
        if (segments.length == 2)
        {
          overrides.put(segments[0], segments[1]);
        }
      }
    }
  }

  @Override
  public String getOverride(String name)
  {
    return overrides.get(name);
  }

}
