/*
 * Full-screen image viewer for the URL in the "url" extra. The layout is inflated by hand so its
 * views can be found and set up before setContentView. After that, the close and save buttons are
 * wired and HtmlImageLoadTask is started to fetch the image.
 */
package com.jalnorix.bbs.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalnorix.bbs.R;

public class ImageViewActivity extends BaseActivity{

    private RelativeLayout rootLayout;
	WebView webView;
    RelativeLayout loadView;

	String imageUrl;
    private Button closeButton;
    private Button saveButton;
    
    /**
     * Set by HtmlImageLoadTask in the background and read by ImageSaveListener.
     */
    Bitmap imageBitmap;
	
	private void loadImage()
	{
        new HtmlImageLoadTask(this).execute(new String[] { imageUrl });
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        imageUrl = getIntent().getStringExtra("url");

        View view = getLayoutInflater().inflate(R.layout.activity_image, null);
        rootLayout = (RelativeLayout)view.findViewById(R.id.RelativeLayout1);
        // The root is black and the WebView is fully transparent (alpha 00), so the image shows on
        // black.
        rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
		webView = (WebView)view.findViewById(R.id.webView);
		webView.setBackgroundColor(Color.parseColor("#00000000"));
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

		settings.setJavaScriptEnabled(true);
		// Network images stay allowed, because the img tag loads the picture from its remote URL.
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);
        loadView = (RelativeLayout)view.findViewById(R.id.loadview);

        closeButton=(Button)view.findViewById(R.id.img_web_close);
        saveButton=(Button)view.findViewById(R.id.img_web_save);

        setContentView(view);

        closeButton.setOnClickListener(new ImageCloseListener(this));
        saveButton.setOnClickListener(new ImageSaveListener(this));
        // Comes last, because the task's showHtml uses webView and loadView, which are assigned
        // above.
        loadImage();
	}

}
