/*
 * Finds the launcher activity through the package manager rather than naming a class, so it
 * follows whatever the manifest declares. After setup the screen is made visible so its views are
 * laid out. A depth-first walk then prints the visible texts, and the decor view is drawn into a
 * bitmap.
 */
package seldarex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import seldarex.co.R;

/**
 * The start command (README): launches the manifest's launcher screen in Robolectric against the
 * backend replacement, answers the permission dialog, prints the texts the screen shows and writes
 * target/home.png. Not one of the tests; run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, giving the decor view a real size; without it the bitmap
        // below would have zero width and height, which createBitmap rejects.
        Activity home = Robolectric.buildActivity(screen, launcher).setup().visible().get();
        // Taps the positive button of the latest alert, which is the permission dialog the
        // launcher shows at start.
        answer(DialogInterface.BUTTON_POSITIVE);
        // An enabled search field marks the catalog as downloaded, so the texts and the screenshot
        // show loaded data.
        waitFor(() -> home.findViewById(R.id.et_search_home).isEnabled());

        System.out.println("== " + screen.getName() + ": " + home.getActionBar().getTitle());
        print(home.getWindow().getDecorView());
        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // For an EditText the hint is printed instead of its text.
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
