/*
 * A dialog in SplashTheme that shows a layout inflated by its caller, setting it as content when
 * the dialog is first created on show().
 */
package com.velsavan.know.thyself.free;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

class SplashDialog extends Dialog 
{
	RelativeLayout rl_splash;

	public SplashDialog (Context context, RelativeLayout rl_splash)
	{
		super(context, R.style.SplashTheme);
		this.rl_splash = rl_splash;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(rl_splash);
	}
}
