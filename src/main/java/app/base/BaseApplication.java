package app.base;

import android.app.Application;

/** The application base of the engine. */
public class BaseApplication extends Application {
}
