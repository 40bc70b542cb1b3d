package com.privoza.network;

/**
 * 贴图文件监听接口
 */
public interface DownloadProgressListener {  
		
		/**
		 * 文件贴图单张文件下载完毕回调
		 * 
		 * @param i 下载好的文件id
		 */
        public void onDownloadSize(int i);  
        
        
        /**
         * 文件贴图全部下载完毕回调
         * 
         * @param i 下载好的文件id列表
         */
        public void onDownloadSize(int[] i);  
}
