/*
 * Binds list rows to emoticon images and turns taps on them into shares. bindView maps each row
 * position and slot to an index into one of three path sources on MainActivity.act, chosen by
 * listViewIndex, loads a screen-scaled thumbnail, and installs tap and long-press handlers. A tap
 * decodes the full image, centres it on a white square with a watermark in the corner, shares it
 * and calls sqlRecord. A long press vibrates and opens dialogView, whose share button does the
 * same composition. The handlers pass the chosen index to sqlRecord through the bitmapID field and
 * the watermark through the watermark field, so both must be set before the share code runs.
 */
package free.emoticons2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import free.emoticons.yu.R;
import free.emoticons2.elements.EmoticonsDataSql;
import free.sticker.lib.PhotoPreference;
import free.tools.Func;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Adds image binding and share behaviour on top of ListViewAdapter2, reading its mData, mFrom and
 * mTo.
 */
public class ListViewAdapter extends ListViewAdapter2{
/**
 * Anti-aliased paint used by every draw call that composes a share image.
 */
Paint  paint;
/**
 * The watermark field is decoded anew by each tap or long press and read later by the composition
 * code, including the dialog's share button.
 */
Bitmap bitmap,watermark;
private static long lastClickTime ;
/**
 * Index of the last tapped or long-pressed image, set by the handlers just before sqlRecord reads
 * it to find the same path.
 */
int bitmapID;
/**
 * Holds the most recently shown long-press dialog, which its exit and share buttons dismiss.
 */
private AlertDialog myDialog; 
List<String[]> bitmapUrlList;

public ListViewAdapter (Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
	super(context, data, resource, from, to);
	paint= new Paint(Paint.ANTI_ALIAS_FLAG);
}
@Override
protected  void bindView(int position, View view)
{
		// Positions past the end of mData, or null rows, return early and leave the view's earlier
		// content untouched.
		Map<String, ?> dataSet;
		if(mData.size()>position)
		dataSet = mData.get(position);
		else
			return;
		if (dataSet == null) {
			return;
		}
	for (int i = 0; i < mTo.length; ++i) {
		View v = view.findViewById(mTo[i]);
				if (v != null && v instanceof ImageView) {
					Bitmap bitmap = null;
					if (dataSet.containsKey(mFrom[i])) {
						ImageView  iv = (ImageView) v;
						// Flattens row and slot into one path index, i + 3 * position; for example
						// position 2, slot 1 gives 7.
						final int id=i+position*3;
						String path="";
						// For listViewIndex 0 and 1 the path comes from a prepared array, and an
						// out-of-range index is caught and leaves path empty. Any other value
						// builds the path from a folder entry and a file name.
						if(MainActivity.act.listViewIndex==0)
						{
							try{
								path=MainActivity.act.sqlPath[id];
							}catch(Exception e){e.printStackTrace();}
						}
						else if(MainActivity.act.listViewIndex==1)
						{
							try{
								path=MainActivity.act.newPath[id];
							}catch(Exception e){e.printStackTrace();}
						}
						else
							path=MainActivity.act.path[MainActivity.act.listViewIndex]+"/"+MainActivity.act.listPath[id];
						// An empty path skips loading, so the cell gets a null bitmap and shows
						// nothing.
						if(path.length()>0)
						bitmap = LoadFrameBitmap(path);
						iv.setImageBitmap(bitmap);
						v.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								// The path is resolved again at tap time, so it follows
								// listViewIndex as it stands when the cell is tapped.
								String pathshare="";
							    bitmapID=id;
							    Bitmap bitmap = null;
							    if(MainActivity.act.listViewIndex==0)
								{
									try{
										pathshare=MainActivity.act.sqlPath[id];
									}catch(Exception e){e.printStackTrace();}
								}
								else if(MainActivity.act.listViewIndex==1)
								{
									try{
										pathshare=MainActivity.act.newPath[id];
									}catch(Exception e){e.printStackTrace();}
								}
								else
									pathshare=MainActivity.act.path[MainActivity.act.listViewIndex]+"/"+MainActivity.act.listPath[bitmapID];	
						         if(pathshare.length()>0)
							     bitmap = LoadshareBitmap(pathshare);
							     watermark = BitmapFactory.decodeResource(MainActivity.act.getResources(),R.drawable.watermark);
							     if (bitmap != null) {
									// The target square is 200 px, or 300 px on screens wider than
									// 480 px. An image is shrunk only if either side exceeds the
									// square, by the ratio of the square to its longer side.
									int bt1_w = 200;
									if (MainActivity.act.width > 480)
										bt1_w = 300;
									Bitmap bt1 =Bitmap.createBitmap(bt1_w, bt1_w, Bitmap.Config.ARGB_8888);
									float bt_as_f = 1.0f;
									if (bitmap.getWidth() > bt1_w
											|| bitmap.getHeight() > bt1_w) {
										if (bitmap.getWidth() < bitmap
												.getHeight())
											bt_as_f = (float) bt1_w
													/ (float) bitmap
															.getHeight();
										else
											bt_as_f = (float) bt1_w
													/ (float) bitmap.getWidth();
									}
									Canvas cas = new Canvas(bt1);
									cas.drawColor(Color.WHITE);
									cas.save();
									
                                    // Scaling about roughly the square's centre and then drawing
                                    // the bitmap centred shrinks it in place. For example, a
                                    // 400x300 image in a 200 square gets factor 0.5, offsets
                                    // (-100,-50) and pivot (100,100), and lands at 0..200 by
                                    // 25..175.
                                    cas.scale(bt_as_f, bt_as_f,(bt1.getWidth() - bitmap.getWidth()) / 2
											+ bitmap.getWidth() / 2,
											(bt1.getHeight() - bitmap
													.getHeight()) / 2
													+ bitmap.getHeight() / 2);
                                    cas.drawBitmap(bitmap, (bt1.getWidth() - bitmap.getWidth()) / 2, 
									(bt1.getHeight() - bitmap.getHeight()) / 2, paint);
                                    // restore drops the scale, so the watermark is drawn at full
                                    // size, flush with the bottom-right corner.
                                    cas.restore();
                                    Func.DeBugSword("watermark1-------------->"+watermark);
                                    cas.drawBitmap(watermark,bt1.getWidth()-watermark.getWidth(),bt1.getHeight()-watermark.getHeight(), paint);
									PhotoPreference.shareBitmapToApp(MainActivity.act, MainActivity.hr,MainActivity.SHARE_APP_NAME,bt1);
									// sqlRecord reads bitmapID, which was set above to this cell's
									// index.
									sqlRecord();
							     }
								}
						 });
						v.setOnLongClickListener(new View.OnLongClickListener() {

							public boolean onLongClick(View v) {
								Vibrator myvibrator = (Vibrator) MainActivity.act.getSystemService(Context.VIBRATOR_SERVICE);
								// The repeat index of -1 plays the pattern once.
								long[] pattern = {20,20}; // OFF/ON/OFF/ON...
								myvibrator.vibrate(pattern, -1);
								String pathshare="";
							    bitmapID=id;
							    Bitmap bitmap = null;
							    if(MainActivity.act.listViewIndex==0)
								{
									try{
										pathshare=MainActivity.act.sqlPath[id];
									}catch(Exception e){e.printStackTrace();}
								}
								else if(MainActivity.act.listViewIndex==1)
								{
									try{
										pathshare=MainActivity.act.newPath[id];
									}catch(Exception e){e.printStackTrace();}
								}
								else
									pathshare=MainActivity.act.path[MainActivity.act.listViewIndex]+"/"+MainActivity.act.listPath[bitmapID];	
							     if(pathshare.length()>0)
							   	 bitmap = LoadshareBitmap(pathshare);
						         // Decoded here because the dialog's share button composes with
						         // this field, not with a local value.
						         watermark = BitmapFactory.decodeResource(MainActivity.act.getResources(),R.drawable.watermark);
							     // The bitmap is null when the path is empty; the dialog shows it
							     // as it is, and its share button then does nothing.
							     dialogView(bitmap);
								return true;
							}
							
						});
					}else {
						((ImageView) v).setImageBitmap(null);
						// The empty tap listener and the cleared long-press listener replace any left
						// by an earlier binding of this view, so an empty cell shares nothing.
						v.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								
							}
						});
						v.setOnLongClickListener(null);
					}
					
				}
	      }
}
/**
 * Decodes an asset for a thumbnail about a third of the screen wide. A bounds-only pass reads
 * outWidth, then inSampleSize is the width ratio rounded up. On a 480 px screen the limit is 160,
 * so a 500 px image gives 3.125, rounded to 4, and a 320 px image gives exactly 2. Exceptions are
 * printed rather than thrown, so a failed decode yields null.
 */
public  Bitmap  LoadFrameBitmap(String path){
	InputStream  is;
	Bitmap  frame_bt = null;
	BitmapFactory.Options  bm_op = new BitmapFactory.Options();
	bm_op.inJustDecodeBounds = true;
	int as_w = MainActivity.act.width / 3;
	is = Func.getInputStreamByAssets(MainActivity.act, path);
	byte[] datas = null;
	int n = 0;
	try {
		n = is.available();
		// The buffer is sized by available() and filled by a single read, and both decode passes
		// use that buffer.
		datas = new byte[n];
		is.read(datas);
		is.close();
		frame_bt = BitmapFactory.decodeByteArray(datas, 0, n, bm_op);
	} catch (Exception e) {
		e.printStackTrace();
	}
	if (bm_op.outWidth > as_w) {
		float size = (float) bm_op.outWidth / as_w;
		if (size > (int) size)
			size = (int) size + 1;
		bm_op.inSampleSize = (int) size;
	} else {
		bm_op.inSampleSize = 1;
	}
	bm_op.inJustDecodeBounds = false;
	try {
		frame_bt =BitmapFactory.decodeByteArray(datas, 0, n, bm_op);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return frame_bt;
}
/**
 * Reads the asset the same way but decodes at sample size 1, giving the full-resolution image that
 * the share composition scales down itself.
 */
public  Bitmap  LoadshareBitmap(String path){
	InputStream  is;
    BitmapFactory.Options  bm_op = new BitmapFactory.Options();
	bm_op.inJustDecodeBounds = true;
	is = Func.getInputStreamByAssets(MainActivity.act, path);
	byte[] datas = null;
	int n = 0;
	try {
		n = is.available();
		datas = new byte[n];
		is.read(datas);
		is.close();
		BitmapFactory.decodeByteArray(datas, 0, n, bm_op);
	} catch (IOException e) {
		e.printStackTrace();
	}
	bm_op.inSampleSize = 1;
	bm_op.inJustDecodeBounds = false;
	return BitmapFactory.decodeByteArray(datas, 0, n, bm_op);
}

/**
 * Counts a share of the image at bitmapID. It resolves the path by the same listViewIndex rule as
 * bindView, reports an analytics event with that path, then stores a count and the current time
 * keyed by the path.
 */
private void sqlRecord() {
	// 点击数据库记录
	if (MainActivity.mcs_sql_data == null)
		MainActivity.mcs_sql_data = new EmoticonsDataSql(MainActivity.act);
	String main_prpt = "";
	if (MainActivity.act.listViewIndex == 0)
	{
		main_prpt = MainActivity.act.sqlPath[bitmapID];
	}
	else if(MainActivity.act.listViewIndex == 1){
		main_prpt = MainActivity.act.newPath[bitmapID];
	}
	else{
		main_prpt=MainActivity.act.path[MainActivity.act.listViewIndex] + "/" + MainActivity.act.listPath[bitmapID];
	}
	EasyTracker.getTracker().sendEvent("share_operation", MainActivity.act.getPackageName(), "pic_id_"+main_prpt, 1L);
	String[] rawDatas = MainActivity.mcs_sql_data.getDataByMainPrpt(main_prpt);
	String[] save_datas;
	// A path with no row starts at count 1, while an existing count of 4 is saved as 5. A count
	// that fails to parse is saved as 0.
	if (rawDatas == null) {
		save_datas = new String[] { "1",
				Long.toString(System.currentTimeMillis()) };
		MainActivity.mcs_sql_data.updateDatas(main_prpt, save_datas);
	} else {
		int count = 0;
		try {
			count = Integer.parseInt(rawDatas[0]);
			count++;
		} catch (NumberFormatException e) {
		}
		save_datas = new String[] { "" + count,
				Long.toString(System.currentTimeMillis()) };
		MainActivity.mcs_sql_data.updateDatas(main_prpt, save_datas);
	}
}
/**
 * Shows a dialog previewing the long-pressed image, with exit and share buttons. Share composes
 * the same watermarked square as a tap, shares it with a prompt string, records it and closes the
 * dialog.
 */
private void dialogView(final Bitmap bitmap){
	
	 final View view = 	View.inflate(MainActivity.context, R.layout.dialoglayout, null);
	 myDialog = new AlertDialog.Builder(MainActivity.act).setView(view).create();
	 myDialog.show();
	
	 // clear the backgrounds of the dialog's parent views
	 View v = (View)view.getParent();
     // Walks up from the inflated layout, making each ancestor transparent, and stops at the first
     // one whose parent is not a View.
     while(v != null){
	  v.setBackgroundColor(0);
	  if (v.getParent() instanceof View){
		  v = (View)v.getParent();
	  }else{
		  break;
	  }
     }
	
     Func.DeBugSword("bitmap======>"+bitmap);
     ImageView iv = (ImageView)view.findViewById(R.id.dlimage);
     iv.setImageBitmap(bitmap);
     
     // The font is loaded from assets each time the dialog opens and is applied to the dialog's
     // text.
     Typeface typeFace=Typeface.createFromAsset(MainActivity.act.getAssets(), "fonts/font_type_1.ttf");
     TextView tv=(TextView) view.findViewById(R.id.dltextView);
     tv.setTypeface(typeFace);
	 
     View imageexit = view.findViewById(R.id.dlexit);
	 imageexit.setOnClickListener(new View.OnClickListener(){
	
		@Override
		public void onClick(View v) {
			    // Scales the button from half size back to full around its centre over 200 ms, and
			    // fillAfter keeps the end state. The dismiss call runs straight after the
			    // animation starts.
			    ScaleAnimation scaleAnimation=new ScaleAnimation(0.5F,1.0F,0.5F,1.0F, Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);  
			    scaleAnimation.setDuration(200);
				scaleAnimation.setFillAfter(true);
				v.startAnimation(scaleAnimation);
			    myDialog.dismiss();
		}});
	 View sharebutton = view.findViewById(R.id.dlbutton);
	 sharebutton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				  ScaleAnimation scaleAnimation=new ScaleAnimation(0.5F,1.0F,0.5F,1.0F, Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);  
					scaleAnimation.setDuration(200);
					scaleAnimation.setFillAfter(true);
					v.startAnimation(scaleAnimation);
				    // With a null bitmap nothing is shared and the dialog stays open.
				    if (bitmap != null) {
						int bt1_w = 200;
						if (MainActivity.act.width > 480)
							bt1_w = 300;
						Bitmap bt1 =Bitmap.createBitmap(bt1_w, bt1_w, Bitmap.Config.ARGB_8888);
						float bt_as_f = 1.0f;
						if (bitmap.getWidth() > bt1_w
								|| bitmap.getHeight() > bt1_w) {
							if (bitmap.getWidth() < bitmap
									.getHeight())
								bt_as_f = (float) bt1_w
										/ (float) bitmap
												.getHeight();
							else
								bt_as_f = (float) bt1_w
										/ (float) bitmap.getWidth();
						}
						Canvas cas = new Canvas(bt1);
						cas.drawColor(Color.WHITE);
						cas.save();
						
                        cas.scale(bt_as_f, bt_as_f,(bt1.getWidth() - bitmap.getWidth()) / 2
								+ bitmap.getWidth() / 2,
								(bt1.getHeight() - bitmap
										.getHeight()) / 2
										+ bitmap.getHeight() / 2);
                        cas.drawBitmap(bitmap, (bt1.getWidth() - bitmap.getWidth()) / 2, 
						(bt1.getHeight() - bitmap.getHeight()) / 2, paint);
                        cas.restore();
                        Func.DeBugSword("watermark1-------------->"+watermark);
                        // Uses the watermark field set by the long press that opened this dialog.
                        cas.drawBitmap(watermark,bt1.getWidth()-watermark.getWidth(),bt1.getHeight()-watermark.getHeight(), paint);
						// Unlike the tap path, this share call passes a prompt string instead of a
						// target app name.
						PhotoPreference.shareBitmap(MainActivity.act, MainActivity.hr,bt1,R.string.share_tip);
						sqlRecord();
						myDialog.dismiss();
				   }
			}
		});	 
	 
}

}
