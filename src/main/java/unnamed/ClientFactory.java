/*
 * Creates the ServiceInterface as a ContextBoundService wrapping the given Context.
 */
package unnamed;

import android.content.Context;

public class ClientFactory {
    public static ServiceInterface create(Context context){
       return new ContextBoundService(context);
    }

}
