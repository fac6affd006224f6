/*
 * Vertical index strip that draws the header characters top to bottom in equal slots and reports
 * which one the finger is over. The letter list sets the characters through setDisplayChar, and
 * the scroll listener highlights those on screen through setVisibleChar. '%' is drawn as an image,
 * in a highlighted or plain form. Touch maps the y position to a slot and calls the listener only
 * when the slot changes, so dragging within one slot fires once.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;

import java.util.List;

public class SideBar extends View  {

	private LetterChangedListener listener;
	private Paint paint = new Paint();
	public List visibleChars;
	public Character[] displayChars;
	/**
	 * Slot last reported during a drag, or -1 when no finger is down.
	 */
	private int selectedIndex = -1;
	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Field initializers run after super(), so getContext() is already set here.
	 */
	private Bitmap normalIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.foto_index_recently_normal);
			
	private Bitmap selectedIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.foto_index_recently);
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With no characters set, the event is reported as not handled.
		if (displayChars == null){
			return false;
		}
		final int action = event.getAction();
		final float y = event.getY();
		final LetterChangedListener listener = this.listener;
		// Example: height 500, 25 characters and y = 130 give 130 / 500 * 25 = 6.5, so slot 6.
		// Indexes past the end, from dragging below the view, are stored but never reported.
		final int i = (int) (y / getHeight() * displayChars.length);
		final int c = selectedIndex;
		switch (action) {
		// Lifting the finger clears the selection. Every other action, including DOWN and MOVE,
		// goes through the change check.
		case MotionEvent.ACTION_UP:
			selectedIndex = -1;
			invalidate();
			break;
		default:
			// 移动的话 只有滑动到别的地区才重回
			if (c != i) {
				if (i >= 0 && i < displayChars.length) {
					if (listener != null) {
						listener.onLetterChanged(displayChars[i]);
					}
				}
				selectedIndex = i;
				invalidate();
			}
			break;
		}
		// Returning true keeps the rest of the gesture's events coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int height = getHeight();
		final int width = getWidth();
		if(displayChars==null || displayChars.length <=0){
			return;
		}
		// Integer division drops the remainder. For example, 500 px over 26 characters gives 19-px
		// slots with 6 px left unused at the bottom.
		final int singleHeight = height / displayChars.length; 
		for (int i = 0; i < displayChars.length; i++) {
			if(displayChars[i]=='%'){
				paint.reset();
				paint.setAntiAlias(true);
				if(visibleChars!=null && visibleChars.contains('%')){
					paint.setColor(getResources().getColor(R.color.foto_sidebar_visable));
					// The icon's top edge sits at the slot's vertical midpoint.
					canvas.drawBitmap(selectedIcon, width/2.0f-selectedIcon.getWidth()/2.0f, i*singleHeight+singleHeight/2, paint);
					
				}else{
					paint.setColor(getResources().getColor(R.color.foto_sidebar_default));
					canvas.drawBitmap(normalIcon, width/2.0f-selectedIcon.getWidth()/2.0f, i*singleHeight+singleHeight/2, paint);
				}	
			}else{
				paint.setColor(getResources().getColor(R.color.foto_sidebar_default));
				paint.setAntiAlias(true);
				paint.setTextSize(getResources().getDimension(R.dimen.foto_sidebar_textSize));
				paint.setFakeBoldText(true);
				if(visibleChars!=null &&  visibleChars.contains(displayChars[i])){
					paint.setColor(getResources().getColor(R.color.foto_sidebar_visable));
				}
				// Text is centred horizontally, and its baseline sits on the slot's bottom edge.
				float xPos = width / 2 - paint.measureText(String.valueOf(displayChars[i])) / 2;
				canvas.drawText(String.valueOf(displayChars[i]), xPos,
						i * singleHeight + singleHeight, paint);
				// Reset so the next entry starts from default paint settings.
				paint.reset();
			}
		}

	}
	
	
	/**
	 * Does not redraw by itself; the new characters appear on the next draw.
	 */
	public void setDisplayChar(Character[] displayChars){
		this.displayChars = displayChars;
		
	}
	
	/**
	 * 已经被绘制出的字母们
	 * @param visibleChars
	 */
	public void setVisibleChar(List visibleChars){
		// A null list is ignored, keeping the previous highlights.
		if(visibleChars == null)
			return ;
		this.visibleChars = visibleChars;
		invalidate();
	}
	public void setOnTouchingLetterChangedListener(
			LetterChangedListener listener) {
		this.listener = listener;
	}

	


}
