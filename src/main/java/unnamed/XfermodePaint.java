/*
 * Paint subclass whose constructors can install a PorterDuffXfermode for a given blend mode, on
 * top of the usual default or flags setup.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class XfermodePaint extends Paint {

    public XfermodePaint() {
        super();
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        super();
        PorterDuffXfermode xfermode = new PorterDuffXfermode(mode);
        setXfermode(xfermode);
    }

    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(mode);
        setXfermode(xfermode);
    }

    /**
     * The empty body means locales passed here are not applied, so the paint keeps whatever text
     * locales it already had.
     */
    @Override

    public void setTextLocales(@NonNull LocaleList locales) {
    }

}
