package com.jaltevel.kos.studio.commons.localtools;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * represents a single command line opts.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Opt {

    private String shortOpt; //short opt to use for this option.. like  -h
    private String longOpt; //long opt to use for this option.. like --help
    private String desc; //description of the opt
    private String argName; //if the option expects an argument (param), this is the name of it (to show in help/usage)

    /**
     * Defaults apply only through the builder; the no-args constructor leaves argType and required
     * as declared initializers.
     */
    @Builder.Default
    private Class<?> argType = String.class; //class to convert param to
    @Builder.Default
    private boolean required = true; //true if the option is required to be set by command

    //returns true if the option should have a parameter.. 
    public boolean hasArg() {
        // An option takes a parameter exactly when argName is set; argType and the help text only
        // apply then.
        return (argName != null);
    }
}
