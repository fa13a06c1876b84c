package com.dorlebex.demo.eclass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlebex.demo.activities.Splashscreen;

import java.util.HashMap;

/**
 * The exit screen: the promo products that the splash screen collected for its grid, each opening its
 * store link, and an exit button that finishes the splash screen too.
 */
public class AdScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (final HashMap<String, String> product : Splashscreen.sortedGridProducts) {
			TextView item = new TextView(this);
			item.setText(product.get("appname"));
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(product.get("url"))));
				}
			});
			layout.addView(item);
		}
		Button exitButton = new Button(this);
		exitButton.setText("Exit");
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Splashscreen.handler.sendEmptyMessage(111);
				finish();
			}
		});
		layout.addView(exitButton);
		setContentView(layout);
	}
}
