package com.garrilix.show;

public class BindingVariableIds {
    /**
     * 所有的绑定数据
     */
    public static final int ALL;
    /**
     * 视图模型
     */
    public static final int VM;
    /**
     * 点击事件
     */
    public static final int CLICK;

    static {
        // Must match the keys in DataBinderMapperImpl's InnerBrLookup.
        ALL = 0;
        VM = 2;
        CLICK = 1;
    }

    /** The same ids under the names the binding classes read. */
    public static final int _all = ALL, all = ALL, click = CLICK, vm = VM;
}
