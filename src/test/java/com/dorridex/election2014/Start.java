package com.dorridex.election2014;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host: the stand-in web API, MainTabActivity, then the Home
 * tab's activity from the intent its tab spec holds. Prints the states listed and saves the
 * screen to target/home.png. Run with: mvn test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ElectionHost {

	@Test
	public void start() throws Exception {
		HomeActivity activity = startTab("Home");
		// Idles so list loading has finished before rows are read and the screen drawn.
		idle();
		for (String state : rows((ListView) activity.findViewById(R.id.listViewState))) {
			System.out.println(state);
		}
		View screen = activity.getWindow().getDecorView();
		// Drawing gives real pixels only under the native graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist,
		// as it does under Maven.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}
}
