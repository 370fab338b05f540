/*
 * Shows one image file in an ImageView, taking its path from the photopath extra set by the
 * caller. The file is decoded at full resolution with no sampling and cropped to fill the view. On
 * back the bitmap is released from the view and recycled before the activity finishes.
 */
package com.BeldeVex.Camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.SYVAREX.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Camera_Photo extends Activity 
{
	ImageView iv_photo=null;
	String photopath = null;
	Bitmap bmp_decoded=null,bitmapimage=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.camera_photo);
	    
        iv_photo = (ImageView)findViewById(R.id.ImageView_photolarge);
        // CENTER_CROP scales the image to fill the view on both axes and trims whatever overflows.
        iv_photo.setScaleType(ScaleType.CENTER_CROP);
        
        Bundle b = getIntent().getExtras();
        if(b!=null)
        photopath = b.getString("photopath");
         
        File fileexists = new File(photopath);
		bmp_decoded = null;
        bmp_decoded = decodeFile(fileexists);
        iv_photo.setImageBitmap(bmp_decoded);
	}

	 public  Bitmap decodeFile(File f){
	        try {
	        	bitmapimage=null;
	        	
	        	Rect mrect=new Rect();
	        	mrect.set(64, 64, 64, 64);
	        	
	            BitmapFactory.Options o = new BitmapFactory.Options();
	            // inSampleSize 1 keeps every pixel, so a large photo takes its full size in
	            // memory.
	            o.inSampleSize=1;
	            FileInputStream in = new FileInputStream(f);
	            bitmapimage =BitmapFactory.decodeStream(in, mrect, o);
	            in.close();
	            return bitmapimage;
	        } catch (IOException e) {}
	        // Reached only when opening or reading the file throws; setImageBitmap(null) then
	        // leaves the view empty.
	        return null;
	    }
	 
	@Override
	public void onBackPressed() 
	{
		// The view lets go of the bitmap before it is recycled, so no redraw uses it.
		// bmp_decoded and bitmapimage point to the same bitmap, so it is recycled under the first
		// name and the second call recycles an already recycled bitmap.
		iv_photo.setImageBitmap(null);
		if(bmp_decoded != null)
		{
			bmp_decoded.recycle();
			bmp_decoded = null;
		}
		if(bitmapimage != null)
		{
			bitmapimage.recycle();
			bitmapimage = null;
		}
		finish();			System.gc();Runtime.getRuntime().gc();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
