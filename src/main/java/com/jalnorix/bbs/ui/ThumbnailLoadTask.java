/*
 * Loads a gallery thumbnail in the background for one image view. The view's tag marks which item
 * it currently shows. The thumbnail is fetched only while the tag still matches the item and the
 * activity is visible. The same check is repeated before the bitmap is set, because the view may
 * have been given another item during the fetch.
 */
package com.jalnorix.bbs.ui;

import android.os.AsyncTask;
import android.provider.MediaStore;

class ThumbnailLoadTask extends AsyncTask{
	
	final GalleryActivity activity;
	
	ThumbnailLoadTask(GalleryActivity activity)
	{
		this.activity = activity;
	}

	protected ThumbnailParams loadThumbnail(ThumbnailParams... params){
        ThumbnailParams param = params[0];
        Object tag = param.imageView.getTag();
        //if tag not change, get thumbnail.
        if(param.item == tag && activity.visible){
        	// Asks MediaStore for the MINI_KIND thumbnail of the item's imageId, using the
        	// activity's decode options.
        	param.bitmap=MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), param.item.imageId, MediaStore.Images.Thumbnails.MINI_KIND, activity.thumbOptions);
        }
        return param;
    }

    protected void showThumbnail(ThumbnailParams param){
        // A null bitmap, a hidden activity or a changed tag leaves the view as it is.
        if( param.bitmap != null &&
            activity.visible &&
            param.imageView.getTag() == param.item)
        {
            param.imageView.setImageBitmap(param.bitmap);
            // The tag is cleared once the thumbnail is shown, so a later check against this item
            // no longer matches.
            param.imageView.setTag(null);
        }
        
    }

	@Override
	protected Object doInBackground(Object... params) {
		
		return loadThumbnail((ThumbnailParams[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showThumbnail((ThumbnailParams)result);
	}
	
	
}
