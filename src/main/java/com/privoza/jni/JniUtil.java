/*
 * Prepares the game's resources on external storage before play. The constructor restores progress
 * flags from the "fileinit" preferences, and init then either copies one asset again or, on a
 * first run, clears the resource folder and copies the bundled assets into it. Other paths read a
 * properties list of update archives, download each archive on its own thread through
 * FileDownloader, and unzip one archive per version from the stored "version" up to the package
 * versionCode. Threads share the public counters and the fileSize map. Network failures reach the
 * static myHandler, which shows a dialog that ends the process.
 */
package com.privoza.jni;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.privoza.network.DownloadProgressListener;
import com.privoza.network.FileDownloader;
import com.privoza.util.LogUtil;
import com.privoza.util.MyUtil;
import com.privoza.util.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;
import java.util.Random;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

//与分包解压有关的工具类
public class JniUtil {

	public GameActivity gameInstance;
	/**
	 * Set by the constructor and read by myHandler, so a JniUtil must be built before any message
	 * 1 is sent.
	 */
	public static JniUtil instance = null;
	public static final String TAG="huanxian";
	/**
	 * Maps a download index to its expected byte size; a 0 is put first, and the download thread
	 * replaces it with the size FileDownloader reports.
	 */
	public HashMap<Integer,Integer> fileSize;
	public SharedPreferences spf;
	/**
	 * Count of finished update downloads, restored from "nowDownid"; initFile compares it with
	 * nowMaxid to decide between downloading and unzipping.
	 */
	public int nowDownid=0;
	public int nowMaxid=0;
	public int jieyaId=0;
	public int maxFileId=0;
	/**
	 * Stays 0 until delRes first wipes the resource folder; persisted so later launches skip the
	 * wipe.
	 */
	public int myflag=0;
	public int initOK=0;
	public int jieyaOK=0;
	public int kaobeiOK=0;
	private Properties prop;
	/**
	 * Background threads send message 1 here so the network error dialog is shown on the thread
	 * that owns this handler, not on the worker.
	 */
	static Handler myHandler = new Handler(){   
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			case 1:
				instance.netErrorDialog();
				break;
			default:
				break;
			}
		}
    };	
	
	public static File savePath = null;
	public static int maxSize = 0; //下载压缩包总大小
	public static String FP;
	
	/**
	 * Loads the persisted flags before calling init, because init branches on initOK, kaobeiOK,
	 * myflag and nowDownid.
	 */
	public JniUtil(GameActivity gActivity)
	{
		instance = this;
		gameInstance = gActivity;
		this.fileSize = new HashMap<Integer, Integer>();
		FP = Environment.getExternalStorageDirectory().getAbsolutePath();

		savePath = new File(FP+"/huanxian/res");
		spf = gameInstance.getSharedPreferences("fileinit", Context.MODE_PRIVATE); 
		maxSize = spf.getInt("maxSize", 0);
		myflag = spf.getInt("myflag", 0);
		initOK =spf.getInt("isOk", 0);
		kaobeiOK = spf.getInt("kaobeiOK", 0);
		nowDownid = spf.getInt("nowDownid", 0);
		init();

	}
	
	private void init() {
		// Once isOk has been persisted by initOk, each later launch only copies ThirdPlatCfg.txt
		// again.
		if(initOK == 1)
		{
			copyThirdFile();
		}
		else
		{
			//SD卡剩余空间不足，直接退出游戏
			if(MyUtil.getSDFreeSize()<200)
			{
				Toast.makeText(gameInstance, gameInstance.getStringValues(15), 
						Toast.LENGTH_LONG).show();
				System.exit(0);
			}
			else
			{
				// The selector is the constant 1, so this path runs initZpk.
				switch (1) {
					case 0:				
						final String path = gameInstance.getStringValues(14);					
						new Thread(new Runnable() {
				            public void run(){	
								delRes();								
								// Division by integers, for example maxSize 5000000 gives
								// 5000000/2000000+1 = 3, so the download starts only while
								// nowDownid is below 3.
								if(nowDownid<maxSize/2000000+1)
								{
					            	fileSize.put(0, 0);
					            	download(path, savePath, 0, 0);
								}
								else
								{
					            	// A single & makes both copies run even if the first fails.
					            	if(onecopy("ThirdPlatCfg.txt",savePath.getPath())
					            			& onecopy("DownLoadCfg.ini",savePath.getPath()))
					            		jieyaOK=1;//正常	
								}
				            }
						}).start();	
						break;
					case 1:
						initZpk();
						break;
					case 2:
						initFile();
						break;					
				}
			
			}
		}		
	}
	
	
	public void initFile()
	{
		   new Thread(new Runnable() {
	            public void run() {	    			              
	    			//复制服务器列表和更新列表，由java负责覆盖操作
	    			onecopy("DownLoadCfg.ini",savePath.getPath());
	    			onecopy("Servercfg.ini",savePath.getPath());
	    			int versionCode = getVersionCode(gameInstance);
	    			int xmlVersion =  spf.getInt("version", 0);
	    			
	    			try{	    				
	    				// With stored version 3 and versionCode 5, nowMaxid becomes 2 and keys 4
	    				// and 5 of the properties are checked. A stored version above versionCode
	    				// does nothing.
	    				if(xmlVersion<=versionCode)
	    				{
	    					//无更新冲突,下载压缩包
	    					nowMaxid = versionCode-xmlVersion;
	    					
	        	    		URL ur = new URL(gameInstance.getStringValues(13)+"res.properties");
	        	    		HttpURLConnection conn=(HttpURLConnection)ur.openConnection();				
	        	    		conn.connect();
	        	    		if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){        	    			
	        	    			InputStream in =conn.getInputStream();
	        	    			prop = new Properties();
								prop.load(in);
								in.close();
								
								//不需要下载压缩包,直接进行更新
								if(nowDownid>=nowMaxid)
								{
									uzipRes();
								}
								//否则下载压缩包
								else
								{
									for(int i=xmlVersion+1;i<=versionCode;i++)
									{
										if (prop.getProperty(i+"") != null) 
										{										
											String zipName = gameInstance.getStringValues(13)+prop.getProperty(i+"");
											Log.i(TAG,"zipName:"+zipName);
											fileSize.put(i, 0);
											// Type 1 makes each completion increment nowDownid and
											// send message 6 to the activity's handler.
											instance.download(zipName, new File(FP+"/huanxian/"),1,i);
										}
									}
								}			
	        	    		}
	        	    		else if(conn.getResponseCode()==HttpURLConnection.HTTP_NOT_FOUND)
	        	    		{
	        	    			Log.i(TAG,"没有资源更新配置，不需要更新");
	        	    			// A missing properties file means there is no update, so the setup
	        	    			// is marked done and isOk is persisted.
	        	    			jieyaOK=1;
								initOk();
	        	    		}
	        	    		conn.disconnect();
						}
					}
					catch (Exception e)
					{
						// Any failure, including bad URLs or IO, ends in the network dialog, which
						// exits the app.
						myHandler.sendEmptyMessage(1);
					}
	            }
		}).start();
	}
	
	
	//下载服务器列表和更新列表到bak目录
	public void downCfg(String path)
	{
    	// Replaces the shared map so indexes 0 and 1 belong to these two type 2 downloads; each
    	// completion sends message 7, so two messages arrive when both succeed.
    	fileSize = new HashMap<Integer, Integer>();
    	fileSize.put(0, 0);
    	download(path+"DownLoadCfg.ini",
    			new File(FP+"/huanxian/bak"),2,0);		
    	fileSize.put(1, 0);
    	download(path+"Servercfg.ini",
    			new File(FP+"/huanxian/bak"),2,1);		
	}
	
	
	/**
	 * Persists only isOk, which makes the next construction take the copyThirdFile branch in init.
	 */
	public void initOk()
	{
		SharedPreferences spf = gameInstance.getSharedPreferences("fileinit", Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = spf.edit();
		editor.putInt("isOk",1);
		editor.commit();
	}

	
	//解压文件,进行更新
	public void uzipRes()
	{
		// Resets only the in-memory count; saveDownId must be called to persist it.
		nowDownid=0;
		int versionCode = getVersionCode(gameInstance);
		int xmlVersion =  spf.getInt("version", 0);
		for(int i=xmlVersion+1;i<=versionCode;i++)
		{
			// Needs prop, which is loaded by initFile; the archive FP/huanxian/i.zip is unpacked
			// for each version key that the properties list.
			if (prop.getProperty(i+"") != null) 
			{
				new ZipUtil(gameInstance, 2048).unZip(FP+"/huanxian/"+i+".zip", FP+"/huanxian/res");
			}
		}	
	}
	
	
	//拷贝服务器列表、资源包和第三方登陆文件
	public void initZpk()
	{
		new Thread(new Runnable() {
            public void run()
            {	
				delRes();
				if(kaobeiOK == 0)
				{
	            	// The &= keeps running the remaining copies after a failure, so each of the
	            	// four assets is attempted.
	            	boolean ok = onecopy("DownLoadCfg.ini",savePath.getPath());	
	            	ok &= onecopy("Servercfg.ini",savePath.getPath());	
	            	ok &= onecopy("res.zpk",savePath.getPath());	
	            	ok &= onecopy("ThirdPlatCfg.txt",savePath.getPath());	
	            	// kaobeiOK is not persisted on failure, so the next launch retries all four
	            	// copies.
	            	if(!ok) return;//有文件没拷贝成功,下次启动再拷贝
	            	kaobeiOK  = 1;
	            	jieyaOK=1;//正常
	            	SharedPreferences.Editor editor = spf.edit();
	        		editor.putInt("kaobeiOK",kaobeiOK);
	        		editor.commit();
	        		// Runs on this worker thread, since the HTTP request must not block the UI
	        		// thread.
	        		getRequest();
				}
            }
		}).start();	
		
	}
	
	
	
	protected void delRes() {
		
		// The wipe happens once; myflag is saved right after so a restart does not delete files
		// copied later.
		if(myflag == 0)
		{
			File directory = new File(FP+"/huanxian/res");
			if (directory != null && directory.exists()&&directory.isDirectory()){
				MyUtil.delAllFile(FP+"/huanxian/res");
			}
			myflag = 1;
			saveFlag();
		}
		// The .nomedia marker tells Android's media scanner to skip the folder; createNewFile
		// returns false rather than throwing if it already exists.
		File noMedia = new File(FP+"/huanxian/res/.nomedia");	
		noMedia.getParentFile().mkdirs();	
		try {
			noMedia.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	//清除下载的数据包
	public void clearRes()
	{
		int versionCode = getVersionCode(gameInstance);
		int xmlVersion =  spf.getInt("version", 0);
		// Deletes the same versioned archives that uzipRes unpacks, then copies the login file
		// again and sets jieyaOK only if that copy succeeds.
		for(int i=xmlVersion+1;i<=versionCode;i++)
		{	
			//删除压缩包文件		
			File zipFile = new File(FP+"/huanxian/"+i+".zip");
			if(zipFile.exists()){
				 zipFile.delete();
			}
		}		
		if(copyThirdFile()) jieyaOK=1;
	}
	
	
	//拷贝第三方登陆文件到指定目录
	public boolean copyThirdFile()
	{
			File file = new File(savePath.getPath()); 
			// onecopy opens the target with FileOutputStream, which fails if the folder is
			// missing, so the folder is created first.
			if(!file.exists()) file.mkdirs();
			return onecopy("ThirdPlatCfg.txt",savePath.getPath());	
	}
	
	
	
	
	
	
	//拷贝成功返回true
	public boolean onecopy(String filename,String savepath)
	{
        InputStream in;
		// Any older copy is deleted first, so a failed copy leaves no file rather than a stale
		// one.
		File outFile = new File(savepath, filename);
		if(outFile.exists()) 
		{
			outFile.delete();
		} 
		try {
			in = gameInstance.getAssets().open(filename);
			if(in != null)
			{
				OutputStream out = new FileOutputStream(outFile);
				// Transfer bytes from in to out
				byte[] buf = new byte[2048];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.flush();
				in.close();
				out.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			// A missing asset throws from open, so it returns false as well.
			return false;
		}
		return true;
	}
	
	
	
	/**
	 * 获得应用的版本名称
	 */
	public String getVersionName(Context context) {
		String versionName = null;
		try {
			PackageManager pkm = context.getPackageManager();
			PackageInfo packInfo = pkm.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Null when the package lookup fails.
		return versionName;
	}
	
	
	/**
	 * 获得应用的版本号
	 */
	public int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager pkm = context.getPackageManager();
			PackageInfo packInfo = pkm.getPackageInfo(context.getPackageName(), 0);
			versionCode = packInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns 0 when the lookup fails, which leaves the version loops elsewhere empty for any
		// stored version of 0 or more.
		return versionCode;
	}
	
    /**
     * Each call starts its own thread. The type picks the completion message: 2 sends 7, 1
     * increments nowDownid and sends 6, and any other type only logs.
     */
    public void download(final String path,final File savedir,final int type,final int index){	
    	
        new Thread(new Runnable() {  
        	//重载run函数  
            public void run(){
            	Log.i(TAG, "开始下载");
                //传入信息  
                FileDownloader loader = new FileDownloader(gameInstance, path, savedir,  
                        3,type);  
                // Must be stored before the listener compares progress against
                // fileSize.get(index).
                fileSize.put(index, loader.getFileSize());
                Log.i(TAG, "index:"+index);
                Log.i(TAG, "type:"+type);
                try {
					loader.download(new DownloadProgressListener() {
                        @Override
                        public void onDownloadSize(int size) {	
                            if(size>= fileSize.get(index))
                            {                        	
                            	Log.i(TAG, "下载完成");
                            	if(type==2)
                            	{
                            		gameInstance.innerhandler.sendEmptyMessage(7);
                            	}
                            	else if(type==1)
                            	{
                            		nowDownid++;                      	
               					 	gameInstance.innerhandler.sendEmptyMessage(6);
                            	}                            	
                            }
                        }

                        @Override
                        public void onDownloadSize(int[] size) {
                            // Adds up the per-thread progress counts only for logging; completion
                            // is decided by the other callback.
                            int sizes=0;
                        	for(int i=0;i<size.length;i++){
                        		sizes+=size[i];
                        	}		
                        	Log.i(TAG,"size:"+sizes+"maxSize:"+maxSize); 
                        }
                    });
                } catch (Exception e) {
                	LogUtil.i(TAG, e.getMessage());
                	myHandler.sendEmptyMessage(1);
                }
            }
        }).start();
    }
	
    
    public void saveFlag()
    {
    	SharedPreferences.Editor editor = spf.edit();
		editor.putInt("myflag", this.myflag);
		editor.commit();
    }
    
    
    /**
     * Saves nowDownid so a restart can resume counting finished downloads.
     */
    public void saveDownId()
    {
    	SharedPreferences.Editor editor = spf.edit();
		editor.putInt("nowDownid", this.nowDownid);
		editor.commit();
    }

    
    public void getRequest()
    {
		 try 
		 {
	            String deviceid  =  getDeviceId();
	            // The device id is appended as the final path segment of the GET request; the
	            // response is not read.
	            String uriAPI = "http://install.example/index.php/Install/count/device_id/"+deviceid;
	            HttpGet httpRequest = new HttpGet(uriAPI); // 创建HttpGet对象
	            HttpClient httpclient = new DefaultHttpClient();
	            httpclient.execute(httpRequest);
	        } 
		 	catch (ClientProtocolException e) 
	        {
	           e.printStackTrace();
	        } 
	        catch (IOException e) 
	        {
	            e.printStackTrace();
	        }		
    }
    
    public String getDeviceId()
    {
        TelephonyManager tm = (TelephonyManager) 
        		gameInstance.getSystemService(Context.TELEPHONY_SERVICE);      
        String deviceId = tm.getDeviceId();        
        // Falls back to a 15-character id: a random non-negative int is drawn until it has exactly
        // 9 digits, then the first 6 digits of the current time in milliseconds are appended.
        if(deviceId==null)
        {
            Random random = new Random(System.currentTimeMillis());  
            int length = 9;  
            String timeMillis  =System.currentTimeMillis()+"";
            do {  
                deviceId = Math.abs(random.nextInt()) + "";  
            } while (deviceId.length() != length);  		
            
            deviceId =deviceId+ timeMillis.substring(0,6);
            Log.i(TAG,"deviceId:"+deviceId);
        }        
        Log.i(TAG,"deviceId:"+deviceId);
        return deviceId;    	
    }

    public void netErrorDialog()
	{
		AlertDialog.Builder confirm = new AlertDialog.Builder(gameInstance); 
		confirm.setTitle("提示");
		confirm.setMessage("网络连接失败,请稍后再试");
		// The only button closes the activity and kills the process, so the game cannot continue
		// after a network failure.
		confirm.setPositiveButton("确定",new AlertDialog.OnClickListener(){               
            @Override
            public void onClick(DialogInterface dialog, int whichButton) 
            { 
            	gameInstance.finish();
    			System.exit(0);
            }
        });
		confirm.create().show();
	}

    public void cfgErrorDialog()
	{
		AlertDialog.Builder confirm = new AlertDialog.Builder(gameInstance); 
		confirm.setTitle("提示");
		confirm.setMessage("服务器列表获取失败,是否进入游戏");
		// Confirm just closes the dialog and lets the game go on without a server list; cancel
		// ends the process.
		confirm.setPositiveButton("确定",new AlertDialog.OnClickListener(){               
            @Override
            public void onClick(DialogInterface dialog, int whichButton) 
            {
            	dialog.dismiss();
            }
        });
		confirm.setNegativeButton("取消",new AlertDialog.OnClickListener(){               
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
            	dialog.dismiss();
            	gameInstance.finish();
    			System.exit(0);
            }
        });
		confirm.create().show();
	}

}
