/*
 * Builds a home screen with a left slide-out menu, a header with the user's name and avatar, a
 * weather line, an ad carousel and three rows of channel icons. initView inflates and wires the
 * layout, then starts the weather load. onDataAttached takes the channel list and fills the icon
 * rows and the ad area. onResume starts UserInfo in the background to refresh the header, and
 * onClick routes every tap by view id. The channel list, the itemid counter and the user fields
 * are shared between these paths, and the user fields are written on a worker thread and read on
 * the UI thread.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tsou.activity.zhihuiyudu.R;
import tsou.adapter.GroupAdapter;
import tsou.adapter.MyCompanyAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.BaiduMapActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.UIFactory;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.lib.view.MetroView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Registers itself as the click listener on every menu item, button and icon it creates, so all
 * taps arrive in onClick.
 */
public class MyOtherView extends BaseView implements View.OnClickListener,LeftSliderLayout.OnLeftSliderLayoutStateListener {
	
	private RadioGroup left_group;
	/**
	 * Whenever a click closes the slide-out menu, home is checked again, so the group shows home
	 * as selected.
	 */
	private RadioButton home,search,personal,map,collect,bianmin,comment,saoyisao,more,set;//弹出菜单部分
	private ImageView home_logo;
	private Button btn_map,btn_menu_open,btn_saoyisao;
	private TextView user_nick;
	private XImageView user_logo;
	private UIFactory mUiFactory;//创建UI工厂对象
	private ADLayout adLayout;
	private View main_menu_bar;
	private LeftSliderLayout main_slider_layout;
	private RelativeLayout llItem,llItem1,llItem2;
	private LinearLayout mLinearLayout;
	private LinearLayout.LayoutParams param;
	private ImageView imageView;
	private ArrayList<View> pageViews;
	private LayoutInflater inflater;
	private TextView mWeatherText;
	private ImageView mWeatherImage;
	private ImageView[] imageViews;
	private RelativeLayout header_title;
	private LinearLayout ll_group;
	private boolean ivTransparent = false;
	private boolean isclick = true;
	/**
	 * Number of pages setupView loops over: page 0 uses list1 and page 1 uses list2.
	 */
	private static final int PAGE_COUNT = 2;
	/**
	 * Null until onDataAttached runs; the bianmin click iterates it, so that click depends on data
	 * having been attached first.
	 */
	private List<ChannelBean> channelBeans;
	/**
	 * Its t field is filled by UserInfo.doInBackground on a worker thread.
	 */
	private AsyncResult<UserInfoBean> result =new AsyncResult<UserInfoBean>();
	/**
	 * Set to 1 in UserInfo.onPostExecute once a non-empty nick is shown.
	 */
	private int loginout = 0;
	/**
	 * Written in doInBackground and read in onPostExecute; it is never cleared, so an earlier nick
	 * stays if a later fetch yields none.
	 */
	String nick;
	/**
	 * Running index into the data list across typeLine's recursive calls; it is reset only when a
	 * call passes clear as true.
	 */
	int itemid = 0;
	public MyOtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		// Every findViewById below searches mContainer, so it must be inflated first.
		mContainer = inflate(R.layout.other_view,null);
		mUiFactory = new UIFactory(mContext);
		//弹出菜单部分 
		main_menu_bar = mContainer.findViewById(R.id.main_menu_bar);
		ll_group = (LinearLayout)mContainer.findViewById(R.id.ll_group);
		llItem = (RelativeLayout)mContainer.findViewById(R.id.llItem);
		llItem2 = (RelativeLayout)mContainer.findViewById(R.id.llItem2);
		 
		main_slider_layout = (LeftSliderLayout) mContainer.findViewById(R.id.main_slider_layout);
		header_title = (RelativeLayout) mContainer.findViewById(R.id.header_title);
		
		home_logo = (ImageView)mContainer.findViewById(R.id.home_logo);
		llItem1 = (RelativeLayout)mContainer.findViewById(R.id.llItem1);
		left_group = (RadioGroup)mContainer.findViewById(R.id.left_group);
		home = (RadioButton)mContainer.findViewById(R.id.home);
		search = (RadioButton)mContainer.findViewById(R.id.search);
		personal = (RadioButton)mContainer.findViewById(R.id.personal);
		map = (RadioButton)mContainer.findViewById(R.id.map);
		collect = (RadioButton)mContainer.findViewById(R.id.collect);
		bianmin = (RadioButton)mContainer.findViewById(R.id.bianmin);
		comment = (RadioButton)mContainer.findViewById(R.id.comment);
		saoyisao = (RadioButton)mContainer.findViewById(R.id.saoyisao);
		more = (RadioButton)mContainer.findViewById(R.id.more);
		set = (RadioButton)mContainer.findViewById(R.id.set);
		//点击名字头像设置
		mContainer.findViewById(R.id.user_rl).setOnClickListener(this);
		//左侧菜单--天气信息部分
		mWeatherText = (TextView)mContainer.findViewById(R.id.main_weather_text);
		mWeatherImage = (ImageView)mContainer.findViewById(R.id.main_weather_img);
		
		btn_menu_open = (Button)mContainer.findViewById(R.id.btn_menu_open);
		btn_map = (Button)mContainer.findViewById(R.id.btn_map);
		btn_saoyisao = (Button)mContainer.findViewById(R.id.btn_saoyisao);
		user_logo = (XImageView)mContainer.findViewById(R.id.img_user_logo);
		// The avatar and its background frame get the same 182 by 182 sizing, so the frame stays
		// aligned with the picture.
		UIResize.setRelativeResizeUI(user_logo, 182, 182);
		UIResize.setRelativeResizeUI(mContainer.findViewById(R.id.img_logo_bg), 182, 182);
		user_nick = (TextView)mContainer.findViewById(R.id.user_nick);
		// Publishes the avatar and nick views through static fields, so other code can update the
		// header without holding this view.
		StaticConstant.currentImageLogo=user_logo;
		StaticConstant.currentUser=user_nick;
		UIResize.setRelativeResizeUI(header_title,640, 321);
		
		home.setOnClickListener(this);
		search.setOnClickListener(this);
		personal.setOnClickListener(this);
		map.setOnClickListener(this);
		set.setOnClickListener(this);
		collect.setOnClickListener(this);
		comment.setOnClickListener(this);
		saoyisao.setOnClickListener(this);
		more.setOnClickListener(this);
		bianmin.setOnClickListener(this);
		btn_menu_open.setOnClickListener(this);
		btn_map.setOnClickListener(this);
		btn_saoyisao.setOnClickListener(this);	
		
		//自适应
		UIResize.setLinearResizeUI(home, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		UIResize.setLinearResizeUI(search, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		UIResize.setLinearResizeUI(personal, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		UIResize.setLinearResizeUI(collect, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		UIResize.setLinearResizeUI(set, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		UIResize.setLinearResizeUI(map, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		UIResize.setLinearResizeUI(more, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		UIResize.setLinearResizeUI(saoyisao, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
		
		
		// The width comes from the scale rate and the menu width; the height is the stored screen
		// height.
		ll_group.getLayoutParams().width = (int) AdapterUtils.getImageWidth(
				AppStart.scaleRate_W, TsouConfig.LEFT_MENU_WIDTH);
		ll_group.getLayoutParams().height = StaticConstant.sHeight;
		// This resize runs last, so its sizing is what the layout params end up holding.
		UIResize.setLinearResizeUI(ll_group, TsouConfig.LEFT_MENU_WIDTH, StaticConstant.sHeight);
		// Runs last, after mWeatherText and mWeatherImage are bound, because the weather callback
		// writes into them.
		loadNewWeatherInfo();
	}

	@Override
	public void onClick(View v) {
		// Most menu cases close the slider first when it is open and re-check home; btn_menu_open
		// and btn_map do not follow that pattern.
		switch(v.getId()){
		// Opens the map activity with ExtraHasBack set to true.
		case R.id.map:{
			if (main_slider_layout.isOpen()){
				home.setChecked(true);
				main_slider_layout.close();
			}
			startActivity(new Intent(mContext,BaiduMapActivity.class).putExtra("ExtraHasBack", true));
			break;
		}
		// The header tap and the personal item share this path. A logged-in user goes to the
		// personal center; otherwise the login screen opens with TASK_SPECIAL_PERSONAL and request
		// code 0.
		case R.id.user_rl:
		case R.id.personal:
			if (main_slider_layout.isOpen()){
				home.setChecked(true);
				main_slider_layout.close();
			}
			
			if(isUserLogin()){
				Intent intent = new Intent(mContext, PersonalCenterActivity.class);
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			}else{
				Intent intent = new Intent(mContext,LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL).putExtra("ExtraHasBack", true);
				startActivityForResult(intent,0);
			}
			break;
			
			// Only closes the slider; the home content is already showing in this view.
			case R.id.home:
				if (main_slider_layout.isOpen()) {
					home.setChecked(true);
					main_slider_layout.close();
				}
				
				break;
			
			case R.id.search:
				if (main_slider_layout.isOpen()){
					home.setChecked(true);
					main_slider_layout.close();
				}
				startActivity(new Intent(mContext, MainSearchActivity.class).putExtra("ExtraHasBack", true));
				break;
				
				// Starts the capture activity with FLAG_ACTIVITY_CLEAR_TOP, then closes the
				// slider. Both happen within the same click.
				case R.id.saoyisao:
				case R.id.btn_saoyisao:
			startActivity(new Intent(mContext,MipcaActivityCapture.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			if (main_slider_layout.isOpen()){
				home.setChecked(true);
				main_slider_layout.close();
			}
				break;
				
				case R.id.collect:{
					if (main_slider_layout.isOpen()){
						home.setChecked(true);
						main_slider_layout.close();
					}
					// Collections are gated by login, like the personal center, but pass
					// TASK_COLLECT to the login screen.
					if(isUserLogin()){
						Intent intent = new Intent(mContext, MainCollectionActivity.class);
						intent.putExtra("ExtraTitle", mContext.getString(R.string.collection_title));
						intent.putExtra("ExtraHasBack", true);
						startActivity(intent);
					}else{
						Intent intent = new Intent(mContext,LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_COLLECT).putExtra("ExtraHasBack", true);
						startActivityForResult(intent,0);
					}
				
					break;
				}
				
				// Linear search for the first ChannelBean whose chid equals the fixed id. The
				// inner break leaves only the for loop, and if no bean matches, the tap does
				// nothing beyond closing the slider.
				case R.id.bianmin:
		    				if (main_slider_layout.isOpen()){
		    					home.setChecked(true);
		    					main_slider_layout.close();
		    				}	
		    			for(int i=0; i<channelBeans.size(); i++)
		    			{
							ChannelBean cBean = channelBeans.get(i);
		    				if(cBean.getChid().equals("60165")){
		    					new Skip(mContext).skipToListActivity(cBean);	
		    					break;
		    				}
		    			}
		    			break;
		    			
		    			// The more and set items both open MainSettingActivity, the same way.
		    			case R.id.more:
			    			if (main_slider_layout.isOpen()){
			    				home.setChecked(true);
								main_slider_layout.close();
			    			}
			    			startActivity(new Intent(mContext, MainSettingActivity.class));
					    	break;
					    	
			    case R.id.set:
			    			if (main_slider_layout.isOpen()){
			    				home.setChecked(true);
								main_slider_layout.close();
			    			}
			    			startActivity(new Intent(mContext, MainSettingActivity.class));
					    	break;
					    
			// Calls init with the menu bar on every tap, then toggles the slider. Home is checked
			// whether the slider opens or closes.
			case R.id.btn_menu_open:
				main_slider_layout.init(main_menu_bar);
				home.setChecked(true);
				if (main_slider_layout.isOpen()){
					main_slider_layout.close();
				}else{
					main_slider_layout.open();
				}
				break;
			// Opens the map directly, without touching the slider state.
			case R.id.btn_map:
				startActivity(new Intent(mContext,BaiduMapActivity.class).putExtra("ExtraHasBack", true));
				break;
			default:
				break;
		
		
		}
		// Runs after every case, including default. Taps on icons that carry a ChannelBean tag and
		// no matching id are handled only here.
		super.onClick(v);
	}
	
	/**
	 * Calls equals on userId, so userId must be non-null. The login gates in onClick and onResume
	 * use isUserLogin instead.
	 */
	public boolean isLoggedIn(){
		if(!AppShareData.userId.equals("")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Login means userId is not empty according to HelpClass.isEmpty; every login-gated click and
	 * onResume use this check.
	 */
	protected boolean isUserLogin(){
		if(HelpClass.isEmpty(AppShareData.userId)){
			return false;
	    } 
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isUserLogin()){
			new UserInfo(AppShareData.userId).execute();
		}
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		channelBeans = (List<ChannelBean>) result.list;		
	
		// adLayout must be assigned before typeAD, which configures it inside the load callback.
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad_lay);
		type_h_line(channelBeans.subList(0, 4), 160, 128, 0);
		typeAD();
		type_h_line1(channelBeans.subList(4, 7), 213, 218, 0);
		type_h_line2(channelBeans.subList(7, 10), 213, 218, 0);
	
	}
	
	
	
	
	/**
	 * 初始化轮播AD控件
	 * @throws Exception 
	 */ 
	public View typeAD() throws Exception{
		
		// taskInitAD loads the ads asynchronously. This method returns adLayout at once, and the
		// styling below runs only when the listener reports SUCCESS.
		mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {

			@Override
			public void onResult(AsyncResult.ResultType status,
					AsyncResult<ADBean> result, Async.LoadedFrom from) {
				if(status == AsyncResult.ResultType.SUCCESS){
					// Title, point and navigator options and the point gravity apply only when
					// AD_COMPATIBLE is set. Auto-scroll and zero padding apply either way.
					if(TsouConfig.AD_COMPATIBLE){
						if(!TsouConfig.AD_HAS_TITLE)
							adLayout.hideTitle();
						if(!TsouConfig.AD_HAS_POINTS)
							adLayout.hidePoint();
						if(TsouConfig.AD_NAV_ABLE)
							adLayout.openNavigator();
						
						// The cast requires the point layout's parent to be a FrameLayout.
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
						params.gravity = TsouConfig.AD_POINTS_POSITION;
					}
					if(TsouConfig.AD_AUTO_SCROLL)
						adLayout.openAutoScroll();
					adLayout.getADPointLayout().setPadding(0, 0, 0, 0);
				}
			}
		});	
		return adLayout;
	}
	
	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {
		
	}
	
	/**
	 * Returning false leaves every touch to the slider's own handling; the state-change callback
	 * above does nothing.
	 */
	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		return false;
	}
	
	/**
	 * 节点api
	 * @throws Exception 
	 */ 
	public View typeMetro(List<ChannelBean> list) throws Exception{
		// Wraps the list in an AsyncResult so MetroView can take it as a data source. The returned
		// view fills its parent.
		MetroView v = new MetroView(mContext);
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = list;
		v.setDataSource(result);
		View view = v.getView();
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}
	/**
	 * 初始化viewflow控件
	 */
	private void setupView(String type,List list1,List list2) {
		// Each page inflates its own grid with 2 columns. The grid width is 182 times the scale
		// times 2.5 plus 10; at scale 1.5 that is 273 times 2.5 plus 10, which is 692.5 and
		// truncates to 692.
		for (int i = 0; i < PAGE_COUNT; i++) {
			
			param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The cast requires mContext to be an Activity.
			inflater = ((Activity) mContext).getLayoutInflater();
			
			if (i == 0) {
				View addview = inflater.inflate(R.layout.home_grid_activity, null);
		    	MyGridView mGridView = (MyGridView) addview.findViewById(R.id.gv_normal);
		    	
				mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
		    	mGridView.setNumColumns(2);
		    	mGridView.setHorizontalSpacing(50);
		    	mGridView.setVerticalSpacing(10);
		    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
		    	params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    	// Only page 0 is pinned to the top, with a 130-unit scaled margin: at scale 1.5
		    	// the margin is 195 px.
		    	params.topMargin = (int) (130*AppStart.scaleRate_W);
		    	mGridView.getLayoutParams().width = (int) (182 * AppStart.scaleRate_W*2.5 + 10);
		    	mGridView.setAdapter(new ClassifyGridAdapter(mContext, list1,0).setType(type, ""));
		        
				mLinearLayout=new LinearLayout(mContext);
				mLinearLayout.addView(addview, param);
			
			} else {
				View addview = inflater.inflate(R.layout.home_grid_activity, null);	
				MyGridView mGridView = (MyGridView) addview.findViewById(R.id.gv_normal);
				mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
				mGridView.setNumColumns(2);
		    	mGridView.setHorizontalSpacing(50);
		    	mGridView.setVerticalSpacing(10);
				mGridView.getLayoutParams().width = (int) (182 * AppStart.scaleRate_W*2.5 + 10);
				mGridView.setAdapter(new ClassifyGridAdapter(mContext, list2,0).setType(type, ""));
	            
				mLinearLayout=new LinearLayout(mContext);
				mLinearLayout.addView(addview, param);
			}
		}
	}
	/**
	 * icon横滑
	 * @param list
	 * @param itemWidth
	 * @param itemHeight
	 * @param Spacing
	 */
	public void type_h_line(final List<ChannelBean> list, int itemWidth,
			int itemHeight, int Spacing) {
		// Lays out one icon per bean at absolute x positions that grow by the scaled item width
		// plus spacing. With width 160, spacing 0 and scale 1.5, each step adds 240, so icons sit
		// at x 0, 240, 480 and 720.
		View view = View.inflate(mContext, R.layout.home_grid, null);
		AbsoluteLayout mAbsoluteLayout = (AbsoluteLayout) view.findViewById(R.id.absolutelayout);
		int rid;
		int scroll_x = 0;// 起始X坐标
		XImageView[] img = new XImageView[list.size()];// logo view
		for (int i = 0; i < list.size(); i++) {
			img[i] = new XImageView(mContext);
			AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0,
					0);// x,y
			params2.x = scroll_x;
			img[i].setLayoutParams(params2);
			// The image is a local drawable found by name, here classify1 to classify4 by index.
			// The bean is used only as the tag that super.onClick receives.
			rid = mContext.getResources().getIdentifier("classify"+(i+1), "drawable",
					mContext.getPackageName());// 获取图片资源id
			img[i].setImageResource(rid);
			img[i].getLayoutParams().width = (int) (AppStart.scaleRate_W * itemWidth);
			img[i].getLayoutParams().height = (int) (AppStart.scaleRate_W * itemHeight);

			img[i].setTag(list.get(i));
			img[i].setOnClickListener(this);
			mAbsoluteLayout.addView(img[i]);

			scroll_x += (int) ((itemWidth + Spacing) * AppStart.scaleRate_W);// 每循环一次，在上一次基础上加itemWidth像素
		}
		HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalscrollview);
		// Requests an initial horizontal offset of 300 pixels on the row.
		mHorizontalScrollView.scrollTo(300, 0);
		llItem1.addView(view);
	}
	
	/**
	 * Same layout as type_h_line, but uses drawables from classify5 and adds to llItem. With width
	 * 213 and scale 1.5, each step is (int) 319.5, which is 319, giving x 0, 319 and 638.
	 */
	public void type_h_line1(final List<ChannelBean> list, int itemWidth,
			int itemHeight, int Spacing) {
		View view = View.inflate(mContext, R.layout.home_grid, null);
		AbsoluteLayout mAbsoluteLayout = (AbsoluteLayout) view.findViewById(R.id.absolutelayout);
		int rid;
		int scroll_x = 0;// 起始X坐标
		XImageView[] img = new XImageView[list.size()];// logo view
		for (int i = 0; i < list.size(); i++) {
			img[i] = new XImageView(mContext);
			AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0,
					0);// x,y
			params2.x = scroll_x;
			img[i].setLayoutParams(params2);
			rid = mContext.getResources().getIdentifier("classify"+(i+5), "drawable",
					mContext.getPackageName());// 获取图片资源id
			img[i].setImageResource(rid);
			img[i].getLayoutParams().width = (int) (AppStart.scaleRate_W * itemWidth);
			img[i].getLayoutParams().height = (int) (AppStart.scaleRate_W * itemHeight);
			img[i].setTag(list.get(i));
			img[i].setOnClickListener(this);
			mAbsoluteLayout.addView(img[i]);

			scroll_x += (int) ((itemWidth + Spacing) * AppStart.scaleRate_W);// 每循环一次，在上一次基础上加itemWidth像素
		}
		HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalscrollview);
		mHorizontalScrollView.scrollTo(300, 0);
		llItem.addView(view);
	}
	
	/**
	 * Same layout again, with drawables from classify8, 50 px of bottom padding, and llItem2 as
	 * the target.
	 */
	public void type_h_line2(final List<ChannelBean> list, int itemWidth,
			int itemHeight, int Spacing) {
		View view = View.inflate(mContext, R.layout.home_grid, null);
		AbsoluteLayout mAbsoluteLayout = (AbsoluteLayout) view.findViewById(R.id.absolutelayout);
		int rid;
		int scroll_x = 0;// 起始X坐标
		XImageView[] img = new XImageView[list.size()];// logo view
		for (int i = 0; i < list.size(); i++) {
			img[i] = new XImageView(mContext);
			AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0,
					0);// x,y
			params2.x = scroll_x;
			img[i].setLayoutParams(params2);
			rid = mContext.getResources().getIdentifier("classify"+(i+8), "drawable",
					mContext.getPackageName());// 获取图片资源id
			img[i].setImageResource(rid);
			img[i].getLayoutParams().width = (int) (AppStart.scaleRate_W * itemWidth);
			img[i].getLayoutParams().height = (int) (AppStart.scaleRate_W * itemHeight);
			img[i].setTag(list.get(i));
			img[i].setOnClickListener(this);
			mAbsoluteLayout.addView(img[i]);

			scroll_x += (int) ((itemWidth + Spacing) * AppStart.scaleRate_W);// 每循环一次，在上一次基础上加itemWidth像素
		}
		HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalscrollview);
		mHorizontalScrollView.scrollTo(300, 0);
		view.setPadding(0, 0, 0, 50);
		llItem2.addView(view);
	}
	
	//userlogo
	@SuppressLint("NewApi")
	private Bitmap getUserLogo(String uid){
		// Makes a blocking HTTP GET, so it must run off the UI thread, as it does inside UserInfo.
		// The response is Base64 text decoded into bitmap bytes.
		Bitmap bitmap = null;
		String url_head = NetworkConstant.sPortServe()+"User_Logo?id=";
		String loadImg = Protocol.getInstance(mContext).getHttpGet(url_head+uid);
		if(loadImg != null&&!loadImg.equals(""))
		{
			try{
			// A malformed response makes decode throw, which the catch swallows; undecodable bytes
			// make decodeByteArray return null. In both cases the caller gets null.
			byte[] bitmapArray = Base64.decode(loadImg, Base64.DEFAULT);  
	        bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);  

			}catch (Exception e) {
			}
		}
		return bitmap;
	}
	
	/**
	 * 行数据填充
	 * @param mLinegroup
	 * @param mData
	 * @param isloadimg
	 * @param w
	 * @param h
	 * @param clear
	 */
	public void typeLine(ViewGroup mLinegroup,List<? extends TsouBean> mData,
			boolean isloadimg,int w,int h,boolean clear)
	{
		// Walks the children depth-first and tags each XImageView with the next item in order. For
		// example, two nested groups of three XImageViews get items 0 to 2 and then 3 to 5. mData
		// must hold at least as many items as there are XImageViews.
		if (mData == null||mData.size()<=0) {
			return;
		}
		// Only the top-level caller passes clear; recursive calls pass false, so numbering
		// continues across nested groups.
		if(clear)
			itemid = 0;
		if(mLinegroup==null)
			return;
		for (int i = 0; i < mLinegroup.getChildCount(); i++) 
		{
			View view = mLinegroup.getChildAt(i);
			if(view instanceof XImageView){
				view.setTag(mData.get(itemid));
				view.setOnClickListener(this);
				UIResize.setLinearResizeUI(view, w, h);
				itemid++;
			}
			else if(view instanceof ViewGroup)
				typeLine((ViewGroup) view,mData,isloadimg,w,h,false);
			else
				UIResize.setLinearResizeUI(view, w, h);
		}
	}
	
	/**
	 * 循环播放广告或者轮播模块的图片框
	 * @param viewPager   图片所放的容器
	 * @param ll_group    指示点所放的容器
	 * @param mData     图片url
	 * @param pagerselect   指示在当前页的图片
	 * @param unpagerselect  其他页的图片
	 * @throws Exception
	 */
	public void typeViewPager(int idswitch,ViewPager viewPager,LinearLayout ll_group,List<? extends TsouBean> mData, final int itemcount,
			int pagerselect,int unpagerselect,int width,int height) throws Exception {
		// Page count is the ceiling of size over itemcount: 7 items at 3 per page gives 7 / 3 = 2
		// with remainder 1, so 3 pages. itemcount must be positive.
		int pagecount = 0;
		if(mData.size()%itemcount==0)
			pagecount = mData.size()/itemcount;
		else 
			pagecount = mData.size()/itemcount+1;
		ImageView[] imageViews = new ImageView[pagecount];
		ArrayList<View> pageViews = new ArrayList<View>();
		
		// The pager height is the scaled item height plus 15 units.
		viewPager.getLayoutParams().height = ((int) (AppStart.scaleRate_W * (height+15)));
		for (int i = 0; i < pagecount; i++) {
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			
			MyGridView mGridView=new MyGridView(mContext);
			ViewPager.LayoutParams params2 = new ViewPager.LayoutParams();
			params2.gravity = Gravity.CENTER;
			mGridView.setLayoutParams(params2);
			mGridView.setGravity(Gravity.CENTER);
			mGridView.setNumColumns(itemcount);
			mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
			
			// Page i covers [i*itemcount, min((i+1)*itemcount, size)); with 7 items and 3 per
			// page, the third page is [6, 7).
			int end = (i+1)*itemcount;
			int start = i*itemcount;
			if (end>mData.size()) {
				end = mData.size();
			}
			// For an idswitch other than 1, 2 or 3, the page gets no view in pageViews and no dot
			// in ll_group.
			switch (idswitch) {
			case 1:
				// Passes the 1-based page number and the full list size, which ClassifyGridAdapter
				// uses to choose drawable names.
				mGridView.setAdapter(new ClassifyGridAdapter(mContext, mData.subList(start,end),i+1,width,height,mData.size()));
				pageViews.add(mGridView);
				ll_group.addView(imageViews[i]);
				break;
			case 2:
				GroupAdapter adapter = new GroupAdapter(mContext);
				adapter.setType(TypeConstant.GROUP,TypeConstant.ID_2);
				// The cast requires mData to hold ImageListBean items for cases 2 and 3.
				adapter.refresh((List<ImageListBean>)mData.subList(start,end));
				mGridView.setAdapter(adapter);
				pageViews.add(mGridView);
				ll_group.addView(imageViews[i]);
				break;
			case 3:
				MyCompanyAdapter companyAdapter = new MyCompanyAdapter(mContext);
				companyAdapter.refresh((List<ImageListBean>)mData.subList(start,end));
				mGridView.setAdapter(companyAdapter);
				pageViews.add(mGridView);
				ll_group.addView(imageViews[i]);
				break;

			}
			// The first dot starts selected, to match the pager's initial page 0.
			if (i == 0) {
				imageViews[i].setBackgroundResource(pagerselect);
			} else {
				imageViews[i].setBackgroundResource(unpagerselect);
			}
		}
		// The adapter and the listener share the same imageViews array, so page changes recolour
		// the dots that were added to ll_group.
		viewPager.setAdapter( new GuidePageAdapter(imageViews, pageViews));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(imageViews,pagerselect,unpagerselect));
	}
	
	
	
	
	
	/**
	 * A per-item view cache kept in convertView's tag; the adapters in this class fill only
	 * imageView.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;

	}
	
	/**
	 * Chooses each grid item's picture from local drawables named by position, page and list size,
	 * tags the image with its bean, and passes the adapter itself as the click listener.
	 */
	public class ClassifyGridAdapter<T extends TsouBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private List<? extends TsouBean> mData;
		private int item;
		private int width;
		private int height;
		private int listsize;
		public ClassifyGridAdapter(Context context, List<? extends TsouBean> list,int i,int width,int height,int listsize) {
			// A raw cast lets the wildcard list be passed where List<T> is expected.
			super(context, (List<T>) (List) list);
			inflater = LayoutInflater.from(context);
			this.mData=list;
			this.item = i;
			this.width = width;
			this.height = height;
			this.listsize = listsize;
		}
		/**
		 * With this constructor, width, height and listsize stay 0, so getView takes the non-7
		 * branch and resizes with 0 by 0.
		 */
		public ClassifyGridAdapter(Context context, List<T> list, int i) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.mData=list;
			this.item = i;
		}
        
		public ClassifyGridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.mData=list;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			int rid;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);			
				UIResize.setLinearResizeUI(holder.imageView, width, height);
				convertView.setTag(holder);

			} else {
				holder = (HolderView) convertView.getTag();
			}
			// Offsets by case: listsize 7 uses position+2 on page 1 and position+6 otherwise; any
			// other size uses position+11 on page 1 and position+13 otherwise. position is
			// relative to the page's sublist, so with listsize 7 on page 2, position 0 maps to
			// classify6.
			if(listsize == 7){
				if(item ==1){
					rid = mContext.getResources().getIdentifier("classify"+(position+2), "drawable",
							mContext.getPackageName());// 获取图片资源id
				}else{
					rid = mContext.getResources().getIdentifier("classify"+(position+6), "drawable",
							mContext.getPackageName());// 获取图片资源id
				}
			}else{
				if(item ==1){
					rid = mContext.getResources().getIdentifier("classify"+(position+11), "drawable",
							mContext.getPackageName());// 获取图片资源id
				}else{
					rid = mContext.getResources().getIdentifier("classify"+(position+13), "drawable",
							mContext.getPackageName());// 获取图片资源id
				}
			}
			holder.imageView.setImageResource(rid);
			holder.imageView.setTag(mData.get(position));
			holder.imageView.setOnClickListener(this);		

			return convertView;
		}

	}
	
    
    /**
     * Loads each item's image from the bean's logo URL at a fixed 182 by 185, and opens the bean's
     * list activity when tapped.
     */
    public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
    	private LayoutInflater inflater;
    	private int w;
    	private int h;

		public GridAdapter(Context context, List<T> list, int w, int h) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.w = w;
			this.h = h;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder = null;

			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);			
				UIResize.setLinearResizeUI(holder.imageView, 182, 185);
				convertView.setTag(holder);

			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			// The listener is set on every bind and captures the current position, so a recycled
			// view opens the item it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToListActivity(getItem(position));
				}
			});
			return convertView;
		}

	}    
	
	/**
	 * pager动画适配器
	 */
	class GuidePageAdapter extends PagerAdapter {
		/**
		 * Pages are prebuilt views. instantiateItem adds the view at a position and returns that
		 * view as its key, which is why isViewFromObject compares identity.
		 */
		private ArrayList<View> pageViews;
		private ImageView[] imageViews;

		public GuidePageAdapter(ImageView[] imageViews,ArrayList<View> pageViews) {
			this.pageViews = pageViews;
			this.imageViews=imageViews;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		

		/**
		 * Removes the view by position; pages are kept in pageViews and are added back by
		 * instantiateItem.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {	
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returns null, so no pager state is saved.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}	
	}

	/**
	 * Keeps the indicator dots in step with the pager, using the two background resources passed
	 * in.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private ImageView[] imageViews;
		private int pagerselect;
		private int unpagerselect;
		public GuidePageChangeListener(ImageView[] imageViews,int pagerselect,int unpagerselect){
			this.imageViews=imageViews;
			this.pagerselect=pagerselect;
			this.unpagerselect=unpagerselect;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
						

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			

		}

		@Override
		public void onPageSelected(int position) {
			// Marks the selected dot and resets every other dot. With 3 dots and position 1, dot 1
			// gets pagerselect and dots 0 and 2 get unpagerselect.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(pagerselect);
				if (position != i) {
					imageViews[i].setBackgroundResource(unpagerselect);
				}
			}
		}
	}

	
	/**
	 * Fetches the user's JSON and avatar on a worker thread, then shows the real name and avatar
	 * on the UI thread.
	 */
	public  class UserInfo extends AsyncTask<Void, Void, Void>{
		
		private String uid;
		private Bitmap logo;
		
		public UserInfo(String uid){
			this.uid = uid;
		}
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Any exception during the fetch or parse is printed and swallowed, leaving nick
				// and logo as they were.
				String userData = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().User_Json(uid));
				// A response of "[]" is treated as no user data, and result.t is left unchanged.
				if(userData!=null&&!userData.equals("[]")){
					Type listType = new TypeToken<UserInfoBean>() {}.getType();
			    	Gson gson = new Gson();
		    		result.t = gson.fromJson(userData, listType);
		    		nick = result.t.getRealname();
				}
				// The avatar is fetched even when the JSON was empty.
				logo = getUserLogo(uid);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
			// Runs on the UI thread, so the header views are touched only here.
			if(nick !=null&&!nick.equals("")){
				user_nick.setText(nick);
				loginout = 1;
			}
			if(logo != null){
				user_logo.setImageBitmap(logo);
			}
			
		}
	}
	
	
	/**
	 * 获取新的天气信息
	 */
	private void loadNewWeatherInfo() { 
		// The callback writes the temperature and city on two lines, then sets the matching icon.
		WeatherUtil.loadNewWeatherInfo(mContext.getApplicationContext(), new WeatherUtil.CallBack(){  

            @Override  
            public void back(WeatherJsonBean weatherJsonBean) {  
            	mWeatherText.setText(String.valueOf(weatherJsonBean.getWeather0().getTemperature()) + "\n" + weatherJsonBean.getCity().getCity());  
            	Context appContext = mContext.getApplicationContext();
            	// The icon is found by name among raw resources and loaded through an
            	// android.resource URI built from the package name and resource id.
            	int resID = appContext.getResources().getIdentifier(weatherJsonBean.getWeather0().getLogo(), "raw", appContext.getPackageName());  
            	Uri weatherIconUri = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + resID);  
            	mWeatherImage.setImageURI(weatherIconUri);	
            	// Width and height are both set to 28dp converted with DimensionUtility.dip2px,
            	// then the view is invalidated to redraw.
            	mWeatherImage.getLayoutParams().height = mWeatherImage.getLayoutParams().width = (int) DimensionUtility.dip2px(mContext, 28.0F);  
            	mWeatherImage.invalidate();  
            }  
  
        });  
	}
	

}
