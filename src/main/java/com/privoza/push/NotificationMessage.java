/*
 * Plain holder for one queued push: due time, text, repeat hours, repeat flag.
 */
package com.privoza.push;

import java.util.Date;

public class NotificationMessage {  
    public Date date=null;  
    public String text=null;  
    public int hours=0;
    public boolean isCircle=false; 
    
    public NotificationMessage() {

	}
}
