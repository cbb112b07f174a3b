package com.jaltevel.kos.commons.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Command line arguments from which hidden flags can be taken out before parsing.
 */
public class CmdLineArgs
{
  private final List<String> args;

  public CmdLineArgs(String[] args)
  {
    this.args = new ArrayList<>(Arrays.asList(args));
  }

  /**
   * Removes every "-name" or "--name" argument; returns true if there was one.
   */
  public boolean remove(String name)
  {
    return args.removeIf(arg -> arg.equals("-" + name) || arg.equals("--" + name));
  }

  public String[] getArgs()
  {
    return args.toArray(new String[0]);
  }
}
