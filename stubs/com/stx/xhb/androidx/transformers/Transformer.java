// Stand-in for XBanner (com.stx.xhb.androidx): page transition kinds.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default, Scale
}
