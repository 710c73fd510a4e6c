/*
 * Builds small event objects that carry only a numeric type code. Each create method makes a new
 * instance, passes the position to init, then sets one of three fixed codes. init ignores the
 * position, so only the type is kept, and getType reads it back.
 */
package com.bytedance.sdk.dp.proguard.drawad;

class DrawEvent {

    private int type;

    public static DrawEvent create49(int position) {
        DrawEvent event = new DrawEvent();
        event.init(position);
        event.setCode49();
        return event;
    }

    public static DrawEvent create1870(int position) {
        DrawEvent event = new DrawEvent();
        event.init(position);
        event.setCode1870();
        return event;
    }

    public static DrawEvent create1871(int position) {
        DrawEvent event = new DrawEvent();
        event.init(position);
        event.setCode1871();
        return event;
    }

    public int getType() {
        return type;
    }

    public void setCode49() {
        this.type = 49;
    }

    public void setCode1871() {
        this.type = 1871;
    }

    public void setCode1870() {
        this.type = 1870;
    }

    public void init(int position) {
    }
}
