package com.dorridex.election2014;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import election.api.ElectionApiServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host: the stand-in web API, MainTabActivity, then the Home
 * tab's activity from the intent its tab spec holds. Prints the states listed and saves the
 * screen to target/home.png. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ElectionApiServer.start();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Intent home = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("Home")).getContentAsIntent();
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView states = (ListView) activity.findViewById(R.id.listViewState);
		for (int i = 0; i < states.getCount(); i++) {
			System.out.println(states.getItemAtPosition(i));
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}
}
