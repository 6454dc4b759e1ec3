package soe.htet.lokaniti.helpers;

/**
 * The app's Application, named in the manifest, so Android creates it before any activity; it keeps
 * its instance for Prefs.
 */
public class Application extends android.app.Application {

    /**
     * Null until onCreate runs, so getInstance() returns null before then.
     */
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
