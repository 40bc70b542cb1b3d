package com.privoza.network;

/**
 * 贴图文件监听接口
 */
public interface DownloadProgressListener {  
		
		/**
		 * 文件贴图单张文件下载完毕回调
		 * 
		 * @param size 已下载的总大小
		 */
        public void onDownloadSize(int size);  
        
        
        /**
         * 文件贴图全部下载完毕回调
         * 
         * @param size 各线程已下载的大小
         */
        public void onDownloadSize(int[] size);  
}
