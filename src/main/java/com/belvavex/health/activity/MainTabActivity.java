/*
 * Hosts the four main screens as tab contents, keyed by the tags measure, history, chart and
 * setting, and drives them from a row of radio buttons. onCreate must build the tabs before init
 * wires the buttons, because the button listeners call into tabHost. Checking a button selects its
 * tab by tag and unchecks the other buttons; setCurrentTab does the reverse for callers that know
 * only an index.
 */
package com.belvavex.health.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.belvavex.health.R;

/**
 * 
 * 底部tab选项框
 *
 */
public class MainTabActivity extends TabActivity {
	private TabHost tabHost;
	private RadioButton[] mRadio;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tabhost);
		initTab();
		init();
	    
	}
	/**
	 *  初始化tab页四个图片下
	 */
	private void initTab(){
		// Get the TabHost object.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Call setup() before adding the tabs.
		tabHost.setup(getLocalActivityManager());
		// Add a tabs. Note that the tab's content can be either an Activity or a View. 
		// You must have an Intent object or a ViewFactory object for the content, 
		// which is used to instantiate the content when the tab is selected.
		tabHost.addTab(createTabSpec("measure", new Intent(this,FirstGroupTab.class)));
		// Tabs are added in the order measure, history, chart, setting, which fixes the indices 0
		// to 3 that setCurrentTab also uses for mRadio.
		tabHost.addTab(createTabSpec("history", new Intent( this ,HistoryActivity.class)));	
		tabHost.addTab(createTabSpec("chart", new Intent( this ,ChartViewActivity.class)));	
		tabHost.addTab(createTabSpec("setting", new Intent( this ,SettingsActivity.class)));	
	    	    
	}

	/**
	 *  单击图标后改变图片
	 */
	private void init(){
		// The array order must match the tab order, because setCurrentTab uses one index for both.
		mRadio = new RadioButton[4];
		mRadio[0] = (RadioButton) findViewById(R.id.main_tab_measure);
		mRadio[1] = (RadioButton) findViewById(R.id.main_tab_history);
		mRadio[2] = (RadioButton) findViewById(R.id.main_tab_chart);
		mRadio[3] = (RadioButton) findViewById(R.id.main_tab_settings);
		for (RadioButton data : mRadio) {  
            data.setOnCheckedChangeListener(new OnCheckedChangeListener() {  
  
               @Override  
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   if (isChecked) {
                       // Each case's tag must equal the tag passed to createTabSpec in initTab; an
                       // unmatched id only unchecks the other buttons.
                       switch (buttonView.getId()) {  
                       case R.id.main_tab_measure:
                    	   setCurrentTabByTag("measure");;
                           break;  
                       case R.id.main_tab_history:  
                    	   setCurrentTabByTag("history");;
                           break;  
                       case R.id.main_tab_chart:  
                    	   setCurrentTabByTag("chart");;
                           break;
                       case R.id.main_tab_settings:  
                    	   setCurrentTabByTag("setting");;
                           break;  
                       default:  
                           break;  
                       }  
                       // Unchecking the other buttons fires this same listener for them with
                       // isChecked false, which does nothing, so the calls do not loop.
                       for (RadioButton data : mRadio) {  
                         if (data.getId() != buttonView.getId())  
                               data.setChecked(false);  
                       }  
                   }  
               }

				
			
             });  
         }      
	}
	/**
	 * @param tag : 用来区分唯一性的标识
	 */
	private TabSpec createTabSpec(String tag, Intent intent){
		// The tag serves both as the indicator label and as the key that setCurrentTabByTag looks
		// up.
		return tabHost.newTabSpec(tag).setIndicator(tag).setContent(intent); 
	}
	
	public void setCurrentTabByTag(String tag){
		tabHost.setCurrentTabByTag(tag);
	}
	
	/**
	 * index must be 0 to 3, or mRadio[index] throws; for example 2 shows chart and leaves only
	 * main_tab_chart checked. Checking that button also fires its listener, which selects the same
	 * tab again.
	 */
	public void setCurrentTab(int index) {
        tabHost.setCurrentTab(index);
        for (RadioButton data : mRadio) {  
            if (data.getId() == mRadio[index].getId()) {
            	data.setChecked(true);
            } else {
            	data.setChecked(false);
            }  
		} 
        
    }
	@Override
	public  void onBackPressed(){
	    super.onBackPressed();
		
		// Kills the process after the default back handling, which also ends the hosted tab
		// activities.
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}
}
