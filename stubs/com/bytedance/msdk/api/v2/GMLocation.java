// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): a location given to it.
package com.bytedance.msdk.api.v2;

public class GMLocation {
}
