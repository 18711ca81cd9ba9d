/*
 * Runs the main screen of the emoticon app: a ViewPager of eight ListView pages kept in step with
 * a horizontal icon menu bar, a row of link buttons, a banner ad and a share-app chooser. onCreate
 * wires these up in a fixed order and counts launches in SharedPreferences. That count decides the
 * first-run share-app dialog, the rating prompt and whether the banner is shown. Each page's list
 * adapter is built on a worker thread and applied through the static Handler hr. A separate
 * polling thread watches connectivity, asks the user to open settings while offline and rebuilds
 * the banner once the network returns.
 */
package free.emoticons2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import free.emoticons.yu.R;
import free.emoticons2.MainMenuBar.IconAdapter;
import free.emoticons2.elements.EmoticonsDataSql;
import free.emotiocons;
import free.sticker.lib.PhotoPreference;
import free.tools.Func;
import free.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.free_2;

public class MainActivity extends Activity {
	/**
	 * Created in onCreate on the main thread, so every Runnable that the worker threads post to it
	 * runs on the main thread, where views may be touched.
	 */
	public static Handler hr;
	static Context context;
	/**
	 * Latest instance, used as the Context by listeners and by the worker threads.
	 */
	static MainActivity act;
	LinearLayout l1;
	private ViewPager viewPager;
	int width;
	private AlertDialog DialogPop;
	private AlertDialog DialogPop1;
	AdView adMob;
	MainMenuBar menuBar;
	Intent installIntent;
	/**
	 * Menu-bar icons, indexed the same way as the pager pages; select[i] replaces unselect[i] for
	 * the current page. Both arrays need listViewMax entries, because getCount reports
	 * select.length as the icon count.
	 */
	int[] unselect = { R.drawable.category_icon00,
			R.drawable.category_icon01, R.drawable.category_icon02, 
			R.drawable.category_icon03, R.drawable.category_icon04,
			R.drawable.category_icon05, R.drawable.setting_btn,
			R.drawable.frameline 
			};
	int[] select = { R.drawable.category_icon00_selected, R.drawable.category_icon01_selected, R.drawable.category_icon02_selected,R.drawable.category_icon03_selected, R.drawable.category_icon04_selected,R.drawable.category_icon05_selected,R.drawable.send_window,R.drawable.exit_btn
	};
	String[] listPath = {""};
	String[] path = {"", "", "drawable/2", "drawable/3", "drawable/4", "drawable/5","drawable/6",	"drawable/7"};
	
	/**
	 * Shared by all instances and created lazily by the first setAdapter worker thread.
	 */
	static EmoticonsDataSql mcs_sql_data ;					//SQLite 資料庫
	String[] sqlPath = {""};
	/**
	 * Fixed file list for page 1; its 19 entries set that page's row count.
	 */
	String[] newPath = {"drawable/1/1_item_001.png", "drawable/1/1_item_002.png", "drawable/1/1_item_003.png",
						"drawable/1/1_item_004.png", "drawable/1/1_item_005.png", "drawable/1/1_item_006.png",
						"drawable/1/1_item_007.png", "drawable/1/1_item_008.png", "drawable/1/1_item_009.png",
						"drawable/1/1_item_010.png", "drawable/1/1_item_011.png", "drawable/1/1_item_012.png",
						"drawable/1/1_item_013.png", "drawable/1/1_item_014.png", "drawable/1/1_item_015.png",
						"drawable/1/1_item_016.png", "drawable/1/1_item_017.png", "drawable/1/1_item_018.png", "drawable/1/1_item_019.png"};
	
	AlertDialog askConnectDialog, choiceShareAppDialog;
	Thread checkNetworkThread;

	/**
	 * Number of pages and of ListViews; the page-change handler's scroll table also indexes from
	 * this value and needs at least five.
	 */
	int listViewMax = 8;
	int listViewIndex = 1;

	/**
	 * Preference key under which the launch counter is stored.
	 */
	String runActTimesStr ="runActTimes_204";
	int runActTimes = 0;
	/**
	 * Read from preferences and used only as the exponent in the rating-prompt check.
	 */
	int rateTimes = 0;
	/**
	 * Index into the eight share apps, in the same order as the chooser dialog's labels.
	 */
	int defult_share_app=0;
	public static String SHARE_APP_NAME = "";
	GoogleAnalytics mGaInstance;
	public Tracker mGaTracker;

/**
 * Icons for the link row in ray_star; each position matches a branch in the click handler below.
 */
private static final int[] ITEM_DRAWABLES = { 
	R.drawable.topgamemenu_applist,
	R.drawable.topgamemenu_newapp, 
	R.drawable.topgamemenu_emoticons , 
	R.drawable.ic_facebook_like, 
	R.drawable.mm01 
};
@Override
public void onCreate(Bundle savedInstanceState) {
	// Android only accepts a window feature request before content is set, so this must come
	// before setContentView.
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main_layout);
	act = this;
	hr = new Handler();
	
	// act is set just above because startCheckNetWorkThread passes it to Func.isNetworkAvailable.
	// initADs runs before runActTimes is read below, so on this call its visibility rule sees 0.
	initContext();
	startCheckNetWorkThread();
	initADs();
	
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	width = dm.widthPixels;
	int height = dm.heightPixels;
	
	// Maps a stored choice of 0 to 7 to a package constant, in the dialog's label order. Any other
	// stored value leaves SHARE_APP_NAME unchanged.
	defult_share_app = Func.getPrefer(act).getInt("defult_share_app", 0);
	if (defult_share_app==0) {
		SHARE_APP_NAME = PhotoPreference.Package_Line;
	} else if (defult_share_app==1) {
		SHARE_APP_NAME = PhotoPreference.Package_Facebook;
	} else if (defult_share_app==2) {
		SHARE_APP_NAME = PhotoPreference.Package_BeeTalk;
	} else if (defult_share_app==3) {
		SHARE_APP_NAME = PhotoPreference.Package_WeChat;
	} else if (defult_share_app==4) {
		SHARE_APP_NAME = PhotoPreference.Package_WhatsApp;
	} else if (defult_share_app==5) {
		SHARE_APP_NAME = PhotoPreference.Package_Twitter;
	} else if (defult_share_app==6) {
		SHARE_APP_NAME = PhotoPreference.Package_Viber;
	} else if (defult_share_app==7) {
		SHARE_APP_NAME = PhotoPreference.Package_KaKaoTalk;
	}
	
	// Incremented and committed each time onCreate runs, so the first launch stores 1.
	runActTimes = Func.getPrefer(act).getInt(runActTimesStr, 0);
	try {
		 runActTimes += 1;
	} catch (Exception e) {
		e.printStackTrace();
	}

	SharedPreferences.Editor editor = Func.getPrefer(act).edit();
	editor.putInt(runActTimesStr, runActTimes);
	editor.commit();

	rateTimes = Func.getPrefer(act).getInt("rateTimes_3", 0);
	Func.DeBugSword( "runActTimes--------->" + runActTimes);
		

	l1 = (LinearLayout) findViewById(R.id.LinearLayout01);

	
	
	//////////ListView開始/////////////
	 final List<ListView> mListViews = new ArrayList<ListView>();
	 // One ListView per page is made up front; the pager adds and removes these same view objects.
	 for (int i=0; i <listViewMax; i++) {
		 ListView mListView = new ListView(this);
		 mListViews.add(mListView);
	 }
	 viewPager = (ViewPager) findViewById(R.id.viewpager);
	 MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(mListViews);
	 viewPager.setAdapter(mAdapter);
	 // Starts on page 1, matching listViewIndex and menuBar.setClickAt(1). The listener is
	 // attached afterwards, so page 1's adapter is loaded directly on the next lines.
	 viewPager.setCurrentItem(1);
	 // Keeps up to two pages on each side of the current one attached to the pager.
	 viewPager.setOffscreenPageLimit(2);				//設定 OffScreen limit
	 	 
	 setAdapter(1, mListViews.get(1));
	 viewPager.setOnPageChangeListener(new OnPageChangeListener() {
		
		 @Override
		 public void onPageSelected(int index) {		//每當切換 時會被呼叫
			 listViewIndex = index;
			 // The adapter is rebuilt on every selection, so each visit reloads the page; for page
			 // 0 that means reading the database again.
			 setAdapter(index, mListViews.get(index));
			 menuBar.setClickAt(index);
			 // Menu-bar scroll target per page: slots 0 to 2 stay 0, slot 3 is a quarter of the
			 // width, 4 half, 5 three quarters, 6 and 7 the full width. With a width of 1080,
			 // selecting page 5 scrolls to 810.
			 int[] location = new int[listViewMax];
			 location[listViewMax-1] = width/1;
			 location[listViewMax-2] = width/1;
			 location[listViewMax-3] = width*3/4;
			 location[listViewMax-4] = width/2;
			 location[listViewMax-5] = width/4;
			 menuBar.smoothScrollTo(location[index], 0);
		 }
		
		 @Override
		 public void onPageScrolled(int arg0, float arg1, int arg2) {
		 }
		
		 @Override
		 public void onPageScrollStateChanged(int arg0) {
		 }
	 }); 
	 /////////ListView結束////////
	

	 /////////按了怪圖選單開始////////
	 menuBar = (MainMenuBar)findViewById(R.id.horizontalScrollView1);
	 // Icon size follows screen width: with a width of 1080, each icon is 270 wide and 154 high
	 // (1080/7 in integer division).
	 menuBar.setIconAdapter(new IconAdapter() {
		
		@Override
		public void onClickImage(int position, View v) {
			// Tapping an icon only moves the pager; the highlight and scroll then come from
			// onPageSelected.
			viewPager.setCurrentItem(position);
		}
		
		@Override
		public int iconWidth() {
			return width/4;
		}
		
		@Override
		public int iconUnSelectAt(int index) {
			return unselect[index];
		}
		
		@Override
		public int iconSelectAt(int index) {
			return select[index];
		}
		
		@Override
		public int iconHeight() {
			return width/7;
		}
		
		@Override
		public int getCount() {
			return select.length;
		}
		
		@Override
		public android.widget.ImageView.ScaleType scaleType() {
			return null;
		}
		
		@Override
		public int background() {
			return R.drawable.menu_bar;
		}
	});
		 menuBar.setClickAt(1);
		 final Button raybt=(Button)findViewById(R.id.ray_bt);
		 // Lets the user reopen the share-app chooser at any time, not only on the first launch.
		 raybt.setOnClickListener(new OnClickListener() {
			
			@Override
		public void onClick(View v) {
				showChoiceShareAppDialog();
		}
		 });
	 
	 ViewGroup ray_star = (ViewGroup) findViewById(R.id.ray_star);
	 int itemCount = ITEM_DRAWABLES.length;
		for (int i = 0; i < itemCount; ++i) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);
			// Copied into a final local so that each listener keeps its own index.
			final int position = i;
			OnClickListener listener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Position 0 opens this app's store page, 1 the free_2 activity, 2 the
					// emotiocons activity, and 3 and 4 open the same web page.
					if (position == 0) {
						installIntent = new Intent("android.intent.action.VIEW");
						installIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=free.emoticons.yu"));
						startActivity(installIntent);
					} else if (position == 1) {
						Intent intent = new Intent(act, free_2.class);
						act.startActivity(intent);
					} else if (position == 2) {
						Intent intent = new Intent(act, emotiocons.class);
						act.startActivity(intent);
					} else if (position == 3) {
						Uri uri = Uri.parse("https://www.facebook.com/SampleStudio");
						Intent it = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(it);
					} else if (position == 4) {
						Uri uri = Uri.parse("https://www.facebook.com/SampleStudio");
						Intent it = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(it);						 
					}
				}
			};
			item.setOnClickListener(listener);
			ray_star.addView(item);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				getString(R.string.admob_id);
			}
		}).start();
		
		// On the first launch the user is asked to pick a share app.
		if (runActTimes == 1) {
			showChoiceShareAppDialog();
		}
		// With rateTimes 0 the prompt fires on launches 2 and 3; with rateTimes 1 it fires on
		// launches 2 and 6; with rateTimes 2 on launches 2 and 12.
		if (runActTimes == 3 *Math.pow(2, rateTimes)  || runActTimes == 2) {
			Func.RateIt(act, hr, R.string.rate_it_title, R.string.rate_it_message, R.string.rate_it,
					R.string.rate_it_later, "https://play.google.com/store/apps/details?id=free.emoticons.yu");
		}
		
		//GA
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker("UA-");
		mGaInstance.setDefaultTracker(mGaTracker);
        // Sends queued analytics hits now instead of waiting for the next scheduled dispatch.
        GAServiceManager.getInstance().dispatch();
        //Optional: GA Tracking sample 50%
		mGaTracker.setSampleRate(50);
		//Optional: set debug true
		mGaInstance.setDebug(true);
		  }
	public void showExchanger() {
		
	}
/**
 * Builds a new smart banner each time it is called, from onCreate and again from the network
 * thread through hr when connectivity comes back.
 */
private  void initADs() {
     	ImageView off_banner=(ImageView) findViewById(R.id.bottom_off_banner);
        off_banner.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 installIntent = new Intent("android.intent.action.VIEW");
			      installIntent.setData(Uri.parse("https://www.facebook.com/SampleStudio"));
			      startActivity(installIntent);
			}
		});
     	// Create an ad.
        RelativeLayout ad_parent = (RelativeLayout) findViewById(R.id.adview_ad_parent);
        // A banner from an earlier call is taken out and destroyed first, so banners don't stack.
        if (adMob != null) {
        	ad_parent.removeView(adMob);
        	adMob.destroy();
        }
        adMob = new AdView(this,AdSize.SMART_BANNER, getString(R.string.admob_id_banner));
        AdRequest adRequest= new AdRequest();
    	adMob.loadAd(adRequest);
    	// Hidden at first; the rules below decide the final visibility.
    	adMob.setVisibility(View.GONE);
        ad_parent.addView(adMob);
        
        
        // The branch below sets visibility again in both cases, so the banner's final state comes
        // from there.
        showAdMobSwitch(Utils.isRoot());
        int runtime = runActTimes-1;
        Func.DeBugSword("runtime-------------->"+runtime);
		// The banner shows for blocks of five launches in turn: runtime 0 to 4 (launches 1 to 5)
		// visible, 5 to 9 hidden, 10 to 14 visible. During onCreate runtime is -1, and -1/5 is 0
		// in Java, so it shows.
		if (!Utils.isRoot()) {
			 if ((runtime / 5) % 2 == 0){
				 adMob.setVisibility(View.VISIBLE);
			 }else{
				 adMob.setVisibility(View.GONE);
			 }
		 }else{
			 adMob.setVisibility(View.VISIBLE);
		 } 

}
public void showAdMobSwitch(boolean showAdMob){ 

	 if (showAdMob) {
		 adMob.setVisibility(View.VISIBLE);
	    }else {

	     adMob.setVisibility(View.GONE);
	    
		}	
	
}

/**
 * 設定 ListView 多個Item圖片
 * @param index
 */

  public void setAdapter(final int index,final ListView lv) {
	  // pre_name gives the file prefix and numbers the item count per page. Pages 4 to 7 have 0
	  // items, so their lists come out empty.
	  final String[] pre_name = {"", "", "2", "3", "4", "5","6",	"7"};
	  final int[] numbers = {20, 19, 22,   19, 0, 0,  0,0};

			// Database query and list building run off the main thread; only applying the adapter
			// is posted back.
			new Thread( new Runnable() {
				@Override
				public void run() {
					if (mcs_sql_data == null){
						mcs_sql_data = new EmoticonsDataSql(act); 
					}
					// sqlPath is replaced on every call with the ids the database returns for
					// "lastused".
					List<String> sql_id = mcs_sql_data.getAllId("lastused", false);
					sqlPath = sql_id.toArray(new String[sql_id.size()]);
					
					// Builds names with three-digit numbers starting at 1: for page 2 (22 items)
					// these run from "2_item_001.png" to "2_item_022.png". At i = 8 the name ends
					// in 009, and at i = 9 it ends in 010.
					listPath = new String[numbers[index]];
					for (int i = 0; i < listPath.length; i++) {
						StringBuffer sb = new StringBuffer(pre_name[index]).append(
								"_item_");
						if (i < 9) {
							sb.append("00");
						} else if (i < 99) {
							sb.append("0");
						}
						sb.append( i + 1).append(".png");
						listPath[i] = sb.toString();
					}

					// The row count follows this thread's own page index, which a later swipe
					// cannot change. Page 0 counts the "lastused" ids from the database, page 1 the
					// fixed newPath, the rest the generated names.
					int listLength ;
					if (index == 0) {
						listLength = sqlPath.length;
					}else if (index == 1) {
						listLength = newPath.length;
					}else{
						listLength = numbers[index];
					}
					 // Rows come from getData, three image cells per row, mapped to the three
					 // ImageViews in listview_layout.
					 final ListViewAdapter wa = new ListViewAdapter(MainActivity.this, 
			         		   getData(listLength), 
			         		   R.layout.listview_layout, 
			         		   new String[] { "img", "img2", "img3" }, 
			         		   new int[] { R.id.img, R.id.img2, R.id.img3 });
					 // lv is the ListView passed in for this page, so a later swipe cannot
					 // redirect the result to another page.
					 hr.post(new Runnable() {
						
						@Override
						public void run() {
							lv.setAdapter(wa);
			         	     lv.setDividerHeight(0);
			         	     lv.setCacheColorHint(0);
			         	     lv.setFadingEdgeLength(0);
			         	   lv.setSelector(new ColorDrawable(0));//這樣就不會有按下去的藍色選取背景 ，還有不同Item之間的藍色縫
						}
					});
				}
			}).start();


  }
  /**
   * 給 ListView  SimpleAdapter 使用的 List<Map<String, Object>>
   * @param length
   * @return List<Map<String, Object>>
   */

  public List<Map<String, Object>> getData(int length) {
     // Packs length items three per row. For length 19, rows start at items 0, 3 and so on up to
     // 18, giving 7 rows; the last row has only "img". A length of 0 gives an empty list.
     List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
     Map<String, Object> map = new HashMap<String, Object>();
     for (int i = 0; i < length; i++) {
         map = new HashMap<String, Object>();
         // Every value is null; rows differ only in which keys are present, and a missing cell
         // gets the key "null" instead of "img2" or "img3".
         map.put("img", null);
         if(++i<length){
        	 map.put("img2", null);
         }else{
        	 map.put("null", null);
         }
         if(++i<length){
        	 map.put("img3", null);
         }else{
        	 map.put("null", null);
         }
         list.add(map);
     }
	 return list;  
  }
  /**
   * context ends up holding the base context, which popup and popup1 use to inflate their layouts.
   */
  public void initContext() {
	  context = this;
	  context = getApplicationContext();
	  context = getBaseContext();
}

  /**
   * The dialog preselects the stored choice, and a tap saves the new choice at once. The OK button
   * only closes the dialog.
   */
  public void showChoiceShareAppDialog() {
		choiceShareAppDialog = new AlertDialog.Builder(this).setTitle(R.string.choice_share_app_title)
					.setSingleChoiceItems(
							new String[] { "Line", "Facebook", "BeeTalk", "WeChat", "WhatsApp", "Twitter", "Viber", "KaKao" },
							defult_share_app,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									if (which ==0) { 
										SHARE_APP_NAME = PhotoPreference.Package_Line;
									} else if (which ==1) { 
										SHARE_APP_NAME = PhotoPreference.Package_Facebook;
									} else if (which ==2) { 
										SHARE_APP_NAME = PhotoPreference.Package_BeeTalk;
									} else if (which ==3) { 
										SHARE_APP_NAME = PhotoPreference.Package_WeChat;
									} else if (which ==4) { 
										SHARE_APP_NAME = PhotoPreference.Package_WhatsApp;
									} else if (which ==5) {
										SHARE_APP_NAME = PhotoPreference.Package_Twitter;
									} else if (which ==6) { 
										SHARE_APP_NAME = PhotoPreference.Package_Viber;
									} else if (which ==7) {
										SHARE_APP_NAME = PhotoPreference.Package_KaKaoTalk;
									}  
									// Stored so that the next onCreate restores the same share
									// app.
									defult_share_app = which;
									SharedPreferences.Editor editor = Func.getPrefer(act).edit();
									editor.putInt("defult_share_app", defult_share_app);
									editor.commit();
								}
							}).setNegativeButton(android.R.string.ok, null).show();
	  
  }

public void showFinishExchanger(){
      
}
@Override
public void onBackPressed() {
	 showFinishExchanger();
    super.onBackPressed();
}

@Override
protected void onDestroy() {
	
	// The polling loop reads this flag and exits on its next pass.
	isStopCheckNetWorkThread = true;
	adMob.destroy();
	
	super.onDestroy();
}

/**
 * Each page object is its ListView, so adding, removing and matching pages all work on the views
 * themselves.
 */
public class MyViewPagerAdapter extends PagerAdapter{
	 private List<ListView> mListViews;
	  
	
	 public MyViewPagerAdapter(List<ListView> mListViews) {
	     this.mListViews = mListViews;
	 }
	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) {
		 container.removeView(this.mListViews.get(position));
	 }
	
	
	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
	     // instantiateItem returns the view itself, which is why isViewFromObject below compares
	     // by identity.
	     container.addView(mListViews.get(position), 0);
	     return mListViews.get(position);
	 }
	
	
	 @Override
	 public int getCount() {
	     return this.mListViews.size();
	 }
	
	
	 @Override
	 public boolean isViewFromObject(View arg0, Object arg1) {
	     return arg0==arg1;
	 }
	 
}


@Override
protected void onStart() {
	super.onStart();
	// Activity start and stop are reported to EasyTracker in pairs, in onStart and onStop.
	EasyTracker.getInstance().activityStart(this);
}

@Override
protected void onStop() {
	EasyTracker.getInstance().activityStop(this);
	super.onStop();
}

/**
 * isHaveNetwork holds the last known state; isCheckNetwork asks the loop to check once and prompt
 * if offline.
 */
boolean isHaveNetwork = false;
boolean isCheckNetwork = isHaveNetwork;
/**
 * Time of the last check in milliseconds; the loop does nothing with it while it is 0.
 */
long checkNetWorkTime = 0;
/**
 * volatile because the UI thread and the polling thread both write and read it; it starts true
 * until the loop is started.
 */
volatile boolean isStopCheckNetWorkThread = true;
public void startCheckNetWorkThread() {
	isHaveNetwork = Func.isNetworkAvailable(act);
	// If the device is offline at start, isCheckNetwork is set so the loop prompts on its first
	// pass without waiting.
	isCheckNetwork = !isHaveNetwork;
	checkNetWorkTime = System.currentTimeMillis();
	isStopCheckNetWorkThread = false;
	checkNetwork();
}
public void checkNetwork() {
	
	// Only one polling thread per activity instance; while the field is set, later calls do
	// nothing.
	if (null ==  checkNetworkThread) {
		checkNetworkThread = new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				while (true) {
					// Polls again once 1.5 seconds have passed since the last timestamp.
					if (System.currentTimeMillis() - checkNetWorkTime > 1500){
						if (0 != checkNetWorkTime) {
							if (Func.isNetworkAvailable(act)) {
								// The banner is rebuilt only on a change from offline to online,
								// through hr on the main thread.
								if (!isHaveNetwork) {
									isHaveNetwork =  true;
							      	isCheckNetwork = false;
							      	if(null !=  askConnectDialog) {
							      		if (askConnectDialog.isShowing()) {
							      			askConnectDialog.dismiss();
							      		}
							      	}
							      	hr.post(new Runnable() {
										@Override
										public void run() {
											initADs();
										}
									});
								}
								// Once the network is seen, the loop ends.
								isStopCheckNetWorkThread = true;
						    }else{
						      	isHaveNetwork = false;
						      	// A new prompt is requested only when no dialog is open. Both
						      	// dialog buttons clear askConnectDialog and reset the timer, so an
						      	// offline poll 1.5 seconds later prompts again.
						      	if (null == askConnectDialog) {
							      	isCheckNetwork = true;
						      	}
						      	checkNetWorkTime = System.currentTimeMillis();
						    } 
						}
					}
			    	
			    	if (isStopCheckNetWorkThread) {
			    		break;
			    	}
			    	
				    // The request is cleared before acting on it, so each request shows at most
				    // one dialog.
				    if (isCheckNetwork) {
				    	isCheckNetwork = false;
				    	
				    	if (Func.isNetworkAvailable(act)) {
				    		isHaveNetwork = true;
				    	}else {
				    		hr.post(new Runnable() {
								@Override
								public void run() {
									// Not cancelable, so only its two buttons can close it.
									askConnectDialog = new AlertDialog.Builder(act).setMessage(R.string.utils_network_tip)
										 			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialoginterface, int i) {
															// From SDK level 15 upward the Wi-Fi settings screen
															// opens; below that, the wireless settings screen.
															if (Integer.parseInt(Build.VERSION.SDK) >= 15){
																act.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
															}else {
																act.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
															}
															askConnectDialog = null;
															checkNetWorkTime = System.currentTimeMillis();
														}
													}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialoginterface, int i) {
															checkNetWorkTime = System.currentTimeMillis();
															askConnectDialog = null;
														}
													}).setCancelable(false).show();
								}
							});
							isHaveNetwork = false;
				    	}
			    	}
				} 
			}
		});
		checkNetworkThread.start();
	}
}
/**
 * Shows a borderless dialog advertising another app; a tap on the image opens its store link, logs
 * an event and closes the dialog.
 */
public void popup(){
	//創建一個Dialog
	View layout = View.inflate(context,R.layout.popup_dialoglayout,null);
	
	final String url="market://details?id=free.photo.mytext";
	
	DialogPop = new AlertDialog.Builder(act).setView(layout).create();
	DialogPop.show();
	
	//取消dialog背景
	View dia=(View) layout.getParent();        
	// Walks up from the layout to the root, making every parent background transparent so only the
	// layout's own drawing shows.
	while(dia!=null){                     
		dia.setBackgroundColor(0x00000000);                    
		if(dia.getParent() instanceof View){                            
			dia = (View) dia.getParent();                    
		}else{                            
			dia=null;                    }             }
	
	//設定監聽器
	layout.findViewById(R.id.popimagebg).setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			Func.ConnectGooglePlay(act, url);
			
 			EasyTracker.getTracker().sendEvent("new_app_popup", "click", "free.photo.mytext", 1L);
		  	DialogPop.dismiss();
		}
	});
	// 結束dialog
	layout.findViewById(R.id.popexit).setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		  	DialogPop.dismiss();
		}
	});		
}
/**
 * Same as popup, but with popup_dialoglayout1, its own store link and its own event label.
 */
public void popup1(){
	//創建一個Dialog
	View layout = View.inflate(context,R.layout.popup_dialoglayout1,null);

	final String url="market://details?id=free";
	
	DialogPop1 = new AlertDialog.Builder(act).setView(layout).create();
	DialogPop1.show();

	//取消dialog背景
	View dia=(View) layout.getParent();        
	while(dia!=null){                     
		dia.setBackgroundColor(0x00000000);                    
		if(dia.getParent() instanceof View){                            
			dia = (View) dia.getParent();                    
		}else{                            
			dia=null;                    
		}             
	}
	
	//設定監聽器
	layout.findViewById(R.id.popimagebg).setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			Func.ConnectGooglePlay(act, url);
			EasyTracker.getTracker().sendEvent("new_app_popup", "click", "free", 1L);
		  	DialogPop1.dismiss();
		}
	});
	// 結束dialog
	layout.findViewById(R.id.popexit).setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		  	DialogPop1.dismiss();
		}
	});
}
}
