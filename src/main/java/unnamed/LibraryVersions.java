/*
 * Static table of five entries, each pairing a package name with a class name and a short key
 * ending in "_v".
 */
package unnamed;

public class LibraryVersions {


    public static class VersionEntry {
        public String packageName;
        public String className;
        public String versionKey; //e.g. vod_v


        public VersionEntry(String packageName, String className, String versionKey) {
            this.packageName = packageName;
            this.className = className;
            this.versionKey = versionKey;
        }
    }

    /**
     * The array is public, static and not final, so every caller shares it and any of them can
     * reassign it or edit its entries.
     */
    public static VersionEntry[] libraryVersions = {
            new VersionEntry("com.ss.ttm", "player.TTVersion", "player_v"),
            new VersionEntry("com.ss.ttvideoengine", "BuildConfig", "vod_v"),
            new VersionEntry("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
            new VersionEntry("com.ss.ttvesdk", "BuildConfig", "ve_v"),
            new VersionEntry("com.ss.ttuploader", "BuildConfig", "uploader_v"),
    };

}
