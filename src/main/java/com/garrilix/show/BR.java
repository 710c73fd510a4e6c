package com.garrilix.show;

/** The binding variable ids under their generated names; viewModel is the vm variable. */
public class BR {
    public static final int _all = BindingVariableIds.ALL;
    public static final int click = BindingVariableIds.CLICK;
    public static final int viewModel = BindingVariableIds.VM;
}
