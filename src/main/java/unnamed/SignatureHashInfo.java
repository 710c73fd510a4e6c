/*
 * Adds a hash of the app's first signing certificate to a JSON object under "sig_hash". The class
 * is a BaseInfoProvider built with the flags true and false. fillSignatureHash looks up its own
 * package with GET_SIGNATURES and hashes the first signature's bytes with HashUtils. A failed
 * package lookup is passed to ErrorLogger and the method still returns true without the key. Any
 * other throwable is rethrown unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONObject;

public class SignatureHashInfo extends BaseInfoProvider {
    public final Context context;

    public SignatureHashInfo(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillSignatureHash(JSONObject ret) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                ErrorLogger.logError(e);
            }
            String sigHash = null;
            // A null package info, a null or empty signature array, or a null first entry leaves
            // sigHash null, so nothing is written.
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                Signature firstSig = packageInfo.signatures[0];
                if (firstSig != null) {
                    sigHash = HashUtils.hash(firstSig.toByteArray());
                }
            }
            if (sigHash != null) {
                ret.put("sig_hash", sigHash);
            }
            return true;
        } catch (Throwable t) {
            // rethrow never returns normally; the leading throw only tells the compiler this
            // branch cannot fall through.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred T lets a checked Throwable escape without a throws
        // clause.
        throw (T) thrown;
    }
}
