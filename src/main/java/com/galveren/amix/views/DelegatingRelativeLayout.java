/*
 * A RelativeLayout that hands many styling, listener, margin, padding, size and child-list calls
 * to one ViewGroupContainer built around itself. It also turns its own XML attributes into
 * RelativeLayout rules. At construction, initAttributes lets the container load attributes,
 * applies this layout's gravity attribute and then rebuilds the background. When children are
 * inflated, generateLayoutParams reads each child's attributes through two tables that pair a
 * styleable index with a RelativeLayout verb. At run time, the addRule and removeRule family edits
 * one child's rules, and the window, focus, visibility and size callbacks call the container first
 * and then an empty hook that a subclass may override.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.ViewPreview;
import app.ui.view.ChildViewUtils;
import app.ui.view.GravityMapper;
import app.ui.view.ItemCollection;
import app.ui.view.ViewGroupContainer;

/** 相对布局 */
@ViewPreview
public class DelegatingRelativeLayout extends RelativeLayout implements ItemCollection {
	/**
	 * Field initializers run after the super constructor returns, so this container exists by the
	 * time each constructor calls initAttributes. The layout passes itself in as the host that
	 * every forwarding method below acts on.
	 */
	@NonNull private final ViewGroupContainer delegate = new ViewGroupContainer(this);

	// alignParent规则(指子元素)
	private static final int[][] ALIGN_PARENT_RULES = {
			{R.styleable.相对布局_Layout_对齐父左边, RelativeLayout.ALIGN_PARENT_LEFT},
			{R.styleable.相对布局_Layout_对齐父右边, RelativeLayout.ALIGN_PARENT_RIGHT},
			{R.styleable.相对布局_Layout_对齐父上边, RelativeLayout.ALIGN_PARENT_TOP},
			{R.styleable.相对布局_Layout_对齐父下边, RelativeLayout.ALIGN_PARENT_BOTTOM},
			{R.styleable.相对布局_Layout_水平居中于父, RelativeLayout.CENTER_HORIZONTAL},
			{R.styleable.相对布局_Layout_垂直居中于父, RelativeLayout.CENTER_VERTICAL},
			{R.styleable.相对布局_Layout_居中于父, RelativeLayout.CENTER_IN_PARENT},
	};

	// sibling规则(指子元素)
	private static final int[][] ALIGN_SIBLING_RULES = {
			{R.styleable.相对布局_Layout_在它左边, RelativeLayout.LEFT_OF},
			{R.styleable.相对布局_Layout_在它右边, RelativeLayout.RIGHT_OF},
			{R.styleable.相对布局_Layout_在它上边, RelativeLayout.ABOVE},
			{R.styleable.相对布局_Layout_在它下边, RelativeLayout.BELOW},
			{R.styleable.相对布局_Layout_对齐它左边, RelativeLayout.ALIGN_LEFT},
			{R.styleable.相对布局_Layout_对齐它右边, RelativeLayout.ALIGN_RIGHT},
			{R.styleable.相对布局_Layout_对齐它上边, RelativeLayout.ALIGN_TOP},
			{R.styleable.相对布局_Layout_对齐它下边, RelativeLayout.ALIGN_BOTTOM},
	};

	/**
	 * These mirror RelativeLayout's verb constants, so callers can pass them to addRule,
	 * removeRule and getRule directly.
	 */
	public static class Rule{
		public static final int RULE_LEFT_OF = RelativeLayout.LEFT_OF;
		public static final int RULE_RIGHT_OF = RelativeLayout.RIGHT_OF;
		public static final int RULE_ABOVE = RelativeLayout.ABOVE;
		public static final int RULE_BELOW = RelativeLayout.BELOW;

		public static final int RULE_ALIGN_LEFT = RelativeLayout.ALIGN_LEFT;
		public static final int RULE_ALIGN_RIGHT = RelativeLayout.ALIGN_RIGHT;
		public static final int RULE_ALIGN_TOP = RelativeLayout.ALIGN_TOP;
		public static final int RULE_ALIGN_BOTTOM = RelativeLayout.ALIGN_BOTTOM;

		public static final int RULE_ALIGN_LEFT_PARENT = RelativeLayout.ALIGN_PARENT_LEFT;
		public static final int RULE_ALIGN_TOP_PARENT = RelativeLayout.ALIGN_PARENT_TOP;
		public static final int RULE_ALIGN_PARENT_RIGHT = RelativeLayout.ALIGN_PARENT_RIGHT;
		public static final int RULE_ALIGN_PARENT_BOTTOM = RelativeLayout.ALIGN_PARENT_BOTTOM;

		public static final int RULE_CENTER_IN_PARENT = RelativeLayout.CENTER_IN_PARENT;
		public static final int RULE_CENTER_HORIZONTAL = RelativeLayout.CENTER_HORIZONTAL;
		public static final int RULE_CENTER_VERTICAL = RelativeLayout.CENTER_VERTICAL;
	}

	/**
	 * With no attrs, initAttributes skips the gravity lookup; it only loads container attributes
	 * and rebuilds the background.
	 */
	public DelegatingRelativeLayout(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public DelegatingRelativeLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public DelegatingRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	/**
	 * The order matters here. The container loads its attributes first, gravity is applied next,
	 * and updateBackground runs last so the background is built from values already loaded. A null
	 * context returns right after loadAttributes, so in that case the background is not rebuilt.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		delegate.loadAttributes(context, attrs);

		if (context == null) {
			return;
		}

		if (attrs != null) {
			// The TypedArray must be recycled once read, which happens below after the optional
			// gravity lookup.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.相对布局);
			int index = R.styleable.相对布局_对齐方式;
			// hasValue keeps RelativeLayout's default gravity when the attribute is absent.
			// Otherwise GravityMapper converts the stored int before it reaches setGravity.
			if (a.hasValue(index)) {
				setAlignmentGravity(GravityMapper.toGravity(a.getInt(index, 0)));
			}
			a.recycle();
		}

		delegate.updateBackground();
	}

	// 把子元素的中文布局属性转换为RelativeLayout的规则
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		Context context = getContext();
		// The standard constructor parses the ordinary layout attributes first. The custom
		// attributes below are then applied on top and win where both name the same verb.
		LayoutParams params = new LayoutParams(context, attrs);

		// Without attrs or a context, only the standard parsing applies.
		if (context == null || attrs == null) {
			return params;
		}

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.相对布局_Layout);
		// Only attributes that are actually present are applied, so an absent one leaves whatever
		// rule the standard parsing set.
		for (int[] rule : ALIGN_PARENT_RULES) {
			if (a.hasValue(rule[0])) {
				// For a row whose attribute is true, this calls addRule(verb, -1), since
				// RelativeLayout.TRUE is -1; false passes 0 and removes any earlier value for that
				// verb.
				params.addRule(rule[1], a.getBoolean(rule[0], false) ? RelativeLayout.TRUE : 0);
			}
		}
		for (int[] rule : ALIGN_SIBLING_RULES) {
			if (a.hasValue(rule[0])) {
				// getResourceId returns 0 when the value is not a resource reference, and an
				// anchor of 0 clears the rule instead of anchoring it.
				params.addRule(rule[1], a.getResourceId(rule[0], 0));
			}
		}
		a.recycle();

		return params;
	}

	/**
	 * Forwards to RelativeLayout.setGravity, which positions children that have no rules of their
	 * own; initAttributes uses it for the XML gravity attribute.
	 */
	public void setAlignmentGravity(int gravity) {super.setGravity(gravity);}

	@Override public int getAlpha2() {return delegate.getAlpha();}
	@Override public void setAlpha2(int value) {delegate.setAlpha(value);}
	/**
	 * Reads the current background straight from the view rather than through the container.
	 */
	@Override public Object getDrawable2() {return getBackground();}

	@Override public Bitmap getBitmap() {return delegate.getBackgroundBitmap();}
	@Override public void setBitmap(Bitmap bitmap) {delegate.updateBackgroundBitmap(bitmap);}
	@Override public void setImageBytes(byte[] bytes) {delegate.setBackgroundBytes(bytes);}
	@Override public void setBackgroundImagePath(String path) {delegate.setBackgroundImagePath(path);}
	public void setBitmapFromResource(int resId) {delegate.setBackgroundResource(resId);}

	@Override public int getBorderType() {return delegate.getBorderType();}
	@Override public void setBorderType(int type) {delegate.setBorderType(type);}
	@Override public int getBorderWidth() {return delegate.getBorderWidth();}
	@Override public void setBorderWidth(int width) {delegate.updateBorderWidth(width);}
	@Override public int getBorderColor() {return delegate.getBorderColor();}
	@Override public void setBorderColor(int color) {delegate.updateBorderColor(color);}

	@Override public int getCornerRadius() {return delegate.getCornerRadius();}
	@Override public void setCornerRadiusAll(int radius) {delegate.setBorderRadius(radius);}
	/**
	 * Sets four corner radii in clockwise order, starting at the top-left.
	 */
	@Override public void setRectBounds(float topLeft, float topRight, float bottomRight, float bottomLeft) {delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);}
	/**
	 * Takes an x and a y radius for each corner, in the same clockwise order from the top-left.
	 */
	@Override public void setCornerRadiiPerCorner(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {delegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);}

	@Override public float getElevation2() {return delegate.getElevation();}
	@Override public void setElevation2(float elevation) {delegate.setElevation(elevation);}

	public void setRippleEnabled(boolean enabled) {delegate.setRippleEnabled(enabled);}
	@Override public int getRippleColor() {return delegate.getRippleColor();}
	@Override public void setRippleColor(int color) {delegate.setRippleColor(color);}
	/**
	 * resetRipple, invalidateShape and refreshStyle all just rebuild the background through the
	 * container.
	 */
	@Override public void resetRipple() {delegate.updateBackground();}

	@Override public float getShadowRadius() {return delegate.getShadowRadius();}
	@Override public void setShadowRadius(int radius) {delegate.setShadowRadius(radius);}
	/**
	 * The float offset is truncated toward zero, so 2.7 becomes 2 and -1.5 becomes -1; the Y
	 * getter below works the same way.
	 */
	@Override public int getShadowOffsetX() {return (int) delegate.getShadowDx();}
	@Override public void setShadowOffsetX(int offset) {delegate.setShadowDx(offset);}
	@Override public int getShadowOffsetY() {return (int) delegate.getShadowDy();}
	@Override public void setShadowOffsetY(int offset) {delegate.setShadowDy(offset);}
	@Override public void setShadowEnabled(boolean enabled) {delegate.setShadowEnabled(enabled);}
	@Override public void clearShadow() {delegate.clearShadow();}
	@Override public void invalidateShape() {delegate.updateBackground();}
	public void refreshStyle() {delegate.updateBackground();}

	/**
	 * Makes the same container call as setRippleEnabled.
	 */
	@Override public void setRippleEffectEnable(boolean animated) {delegate.setRippleEnabled(animated);}
	@Override public void setPressable(boolean pressable) {delegate.setClickable(pressable);}
	public void setDraggable(boolean draggable) {delegate.setLongClickable(draggable);}
	@Override public void setSelected2(boolean state) {setSelected(state);}
	public void setVisibleState(int state) {delegate.setVisibility(state);}

	@Override public Object getTag2(int key) {return delegate.getHostTag(key);}
	@Override public void setTag2(int key, Object data) {delegate.setTagWithKey(key, data);}

	public Object getData() {return delegate.getHostTag();}
	@Override public void setTagObject(Object data) {delegate.setTag(data);}

	/**
	 * getDescription and getName both read the content description that setNameValue writes.
	 */
	public String getDescription() {return delegate.getHostContentDescription();}
	@Override public void setNameValue(String description) {delegate.setContentDescription(description);}
	@Override public String getName() {return delegate.getHostContentDescription();}

	/**
	 * Truncates the float rotation, so 45.9 degrees reads back as 45.
	 */
	public int getRotationAngle() {return (int) getRotation();}
	public void setRotationAngle(int angle) {setRotation(angle);}
	@Override public int getGravity2() {return delegate.getGravity2();}
	@Override public void setGravity2(int gravity) {delegate.setGravity2(gravity);}
	/**
	 * Sets the view's Z, so a larger value draws above siblings with a lower Z.
	 */
	public void setLayerOrder(int order) {setZ(order);}

	@Override public void setClickListener(@Nullable DelegatingView.ClickListener listener) {delegate.setClickListener2(listener);}
	@Override public void setLongClickListener(@Nullable DelegatingView.ClickListener listener) {delegate.setLongClickListener2(listener);}
	@Override public void setFocusListener(@Nullable DelegatingView.FocusChangeListener listener) {delegate.setFocusListener(listener);}
	@Override public void setTouchListener(@Nullable DelegatingView.TouchListener listener) {delegate.setTouchListener(listener);}
	@Override public void setSizeChangeListener(@Nullable DelegatingView.SizeChangeListener listener) {delegate.setSizeChangeListener(listener);}
	@Override public void setWindowListener(@Nullable DelegatingView.AttachListener listener) {delegate.setWindowListener(listener);}
	@Override public void setVisibilityListener(@Nullable DelegatingView.VisibilityListener listener) {delegate.setVisibilityListener(listener);}

	public void removeFromParent() {delegate.removeFromParent();}

	public void setMargins(int left, int top, int right, int bottom) {delegate.setMargins(left, top, right, bottom);}
	@Override public void setHorizontalMargins(int left, int right) {delegate.setHorizontalMargins(left, right);}
	@Override public void setVerticalMargins(int top, int bottom) {delegate.setVerticalMargins(top, bottom);}
	public int getMarginLeft() {return delegate.getLayoutMarginLeft();}
	public int getMarginTop() {return delegate.getLayoutMarginTop();}
	public int getMarginRight() {return delegate.getLayoutMarginRight();}
	public int getMarginBottom() {return delegate.getLayoutMarginBottom();}

	@Override public void setPaddings(int left, int top, int right, int bottom) {delegate.setPadding(left, top, right, bottom);}
	@Override public void setHorizontalPadding(int left, int right) {delegate.setHorizontalPadding(left, right);}
	@Override public void setVerticalPadding(int top, int bottom) {delegate.setVerticalPadding(top, bottom);}

	@Override public Context getContext2() {return delegate.getHostContext();}
	/**
	 * Returns 0 before any layout params exist. Otherwise the value can be MATCH_PARENT (-1) or
	 * WRAP_CONTENT (-2) rather than a pixel size, and getLayoutHeight works the same way.
	 */
	public int getLayoutWidth() {return getLayoutParams() == null ? 0 : getLayoutParams().width;}
	public void setLayoutWidth(int width) {delegate.setLayoutWidth(width);}
	public int getLayoutHeight() {return getLayoutParams() == null ? 0 : getLayoutParams().height;}
	public void setLayoutHeight(int height) {delegate.setLayoutHeight(height);}
	@Override public void setSize(int width, int height) {delegate.setLayoutSize(width, height);}

	public int getMinWidth() {return delegate.getHostMinimumWidth();}
	public void setMinWidth(int width) {delegate.setMinimumWidth(width);}
	@Override public int getMinHeight() {return delegate.getHostMinimumHeight();}
	@Override public void setMinHeight(int height) {delegate.setMinimumHeight(height);}

	@Override public Object getItem(int position) {return delegate.getChildAt(position);}
	@Override public void addItem(Object item) {delegate.addChild(item);}
	@Override public void insertItem(Object item, int position) {delegate.addChildAt(item, position);}
	@Override public void removeAt(int position) {delegate.removeChildAt(position);}
	public void removeItems(int position, int amount) {delegate.removeChildren(position, amount);}
	@Override public void removeObject(Object item) {delegate.removeChild(item);}
	@Override public void clearItems() {delegate.removeAllChildren();}

	@Override public int getItemCount() {return delegate.getChildCount();}
	@Override public void moveItem(int fromIndex, int toIndex) {delegate.moveChild(fromIndex, toIndex);}

	/**
	 * Parameters arrive as top-left, top-right, bottom-left, bottom-right, but the container takes
	 * bottom-right before bottom-left, so the last two are swapped here.
	 */
	@Override public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);}
	@Override public void clearDrawable() {delegate.updateBackgroundBitmap(null);}
	@Override public int getBackgroundColor() {return delegate.getBackgroundColor();}
	@Override public void setBackgroundColor2(int color) {delegate.updateBackgroundColor(color);}
	@Override public int getShadowColor() {return delegate.getShadowColor();}
	@Override public void setShadowColor(int color) {delegate.setShadowColor(color);}
	@Override public int getPaddingLeft2() {return delegate.getHostPaddingLeft();}
	@Override public int getPaddingRight2() {return delegate.getHostPaddingRight();}
	@Override public int getPaddingBottom2() {return delegate.getHostPaddingBottom();}
	@Override public void setPaddingLeft(int padding) {delegate.setPaddingLeft(padding);}
	@Override public void setPaddingTop(int padding) {delegate.setPaddingTop(padding);}
	@Override public void setPaddingRight(int padding) {delegate.setPaddingRight(padding);}
	@Override public void setPaddingBottom(int padding) {delegate.setPaddingBottom(padding);}
	@Override public int getWidth2() {return delegate.getHostWidth();}
	@Override public int getHeight2() {return delegate.getHostHeight();}
	@Override public int getMaxHeight2() {return delegate.getMaxHeight2();}
	@Override public void setMaxHeight(int height) {delegate.setMaxHeight(height);}
	@Override public Object getHostView() {return this;}
	@Override public String getBackgroundImagePath() {return delegate.getBackgroundImagePath();}
	@Override public void requestLayoutNow() {requestLayout();}
	@Override public void setEnabled2(boolean enabled) {delegate.setEnabled(enabled);}
	/**
	 * false maps to GONE, so a hidden layout also gives up its space in its parent, unlike
	 * INVISIBLE.
	 */
	@Override public void setVisible(boolean visible) {delegate.setVisibility(visible ? VISIBLE : GONE);}

	/**
	 * obj may be anything ChildViewUtils accepts, and invalid input returns with no change.
	 * Existing layout params must be RelativeLayout.LayoutParams, or the cast fails. If the child
	 * has none yet, new params are made from its current size, which is 0 by 0 before it has been
	 * laid out. anchor is normally a sibling's view id.
	 */
	public void addRuleWithId(Object obj, int verb, int anchor) {
		if (ChildViewUtils.isInvalidView(obj)) {return;}
		View view = ChildViewUtils.toView(obj);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		params.addRule(verb, anchor);
		// setLayoutParams attaches newly made params and requests a new layout, so the changed
		// rule takes effect.
		view.setLayoutParams(params);
	}

	public void addRule(Object obj, int verb) {
		if (ChildViewUtils.isInvalidView(obj)) {return;}
		View view = ChildViewUtils.toView(obj);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		// The one-argument addRule stores RelativeLayout.TRUE, which suits parent-relative verbs
		// such as centering.
		params.addRule(verb);
		view.setLayoutParams(params);
	}

	public int getRule(Object obj, int verb) {
		// LayoutParams.getRule exists only from API 23, so older devices always get 0, the same
		// value as an unset rule.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {return 0;}
		if (ChildViewUtils.isInvalidView(obj)) {return 0;}
		View view = ChildViewUtils.toView(obj);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			// Fresh params have no rules, so a child with no layout params reads 0 for every verb.
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		return params.getRule(verb);
	}

	public int[] getRules(Object obj) {
		// This returns null for an invalid obj. Otherwise the array is indexed by verb, for
		// example getRules(v)[Rule.RULE_BELOW].
		if (ChildViewUtils.isInvalidView(obj)) {return null;}
		View view = ChildViewUtils.toView(obj);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		return params.getRules();
	}

	/**
	 * Each row is either {verb} for a parent-relative rule or {verb, anchor}. Null or empty rows
	 * are skipped, and elements past the second are ignored. For example, {{BELOW, id},
	 * {CENTER_HORIZONTAL}} places the child under the view with that id and centers it
	 * horizontally, and one setLayoutParams call then applies both.
	 */
	public void addRules(Object obj, int[][] rules) {
		if (ChildViewUtils.isInvalidView(obj)) {return;}
		if (rules == null || rules.length <= 0) {return;}
		View view = ChildViewUtils.toView(obj);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		for (int[] rule:rules) {
			if (rule == null || rule.length <= 0) {continue;}
			if (rule.length == 1) {
				params.addRule(rule[0]);
			}else {
				params.addRule(rule[0], rule[1]);
			}
		}
		view.setLayoutParams(params);
	}

	/**
	 * LayoutParams.removeRule exists only from API 17, so below that the call does nothing.
	 */
	public void removeRule(Object obj, int verb) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {return;}
		if (ChildViewUtils.isInvalidView(obj)) {return;}
		View view = ChildViewUtils.toView(obj);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		params.removeRule(verb);
		view.setLayoutParams(params);
	}

	public void removeRules(Object obj, int[] verbs) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {return;}
		if (ChildViewUtils.isInvalidView(obj)) {return;}
		if (verbs == null || verbs.length <= 0) {return;}
		View view = ChildViewUtils.toView(obj);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		// Each verb is reset to 0, so removing a verb that was never set leaves it as it was.
		for (int rule:verbs) {
			params.removeRule(rule);
		}
		view.setLayoutParams(params);
	}

	/**
	 * Resolves a child's params the same way the rule methods above do, returning null only for an
	 * invalid obj.
	 */
	private LayoutParams getChildLayoutParams(Object obj) {
		if (ChildViewUtils.isInvalidView(obj)) {return null;}
		View view = ChildViewUtils.toView(obj);

		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(view.getWidth(), view.getHeight());
		}

		return params;
	}

	/**
	 * These empty hooks run after the container has notified its listeners, so a subclass that
	 * overrides one sees the change last.
	 */
	public void onFocusChangedHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {}
	public void onVisibilityHook(Object changedView, int visibility) {}
	public void onAttachedHook() {}
	public void onDetachedHook() {}
	public void onSizeHook(int w, int h, int oldw, int oldh) {}

	/*****************************************************************************************************
	 *
	 *  状态变化通知
	 *
	 *****************************************************************************************************/

	@Override public void onAttachedToWindow() {
		// super runs first so the view's own state is updated before the container and the hook
		// see the event; the other callbacks below keep the same order.
		super.onAttachedToWindow();
		delegate.dispatchAttached();
		onAttachedHook();
	}

	@Override public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		delegate.dispatchDetached();
		onDetachedHook();
	}

	/**
	 * previouslyFocusedRect may be null, and it is passed on unchanged to both the container and
	 * the hook.
	 */
	@Override public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
		onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);
	}

	/**
	 * changedView can be this layout or an ancestor whose visibility changed, and visibility is
	 * the new value.
	 */
	@Override public void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		delegate.dispatchVisibilityChanged(changedView, visibility);
		onVisibilityHook(changedView, visibility);
	}

	/**
	 * oldw and oldh are 0 on the first size assignment after the view is added to the hierarchy.
	 */
	@Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		delegate.notifySizeChanged(w, h, oldw, oldh);
		onSizeHook(w, h, oldw, oldh);
	}

}
