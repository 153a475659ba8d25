// The host's side: Robolectric 4.18.1's wallpaper shadow names this class, which the SDK 35 jar
// lacks; an empty class of that name lets WallpaperManager load.
package android.app.wallpaper;

public class WallpaperDescription {
}
