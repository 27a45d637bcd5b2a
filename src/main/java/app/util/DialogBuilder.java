/*
 * Wraps an AlertDialog.Builder so a dialog can be configured, created and shown through chained
 * calls that each return this. The field target holds the builder until create, create4, show or
 * show2 replaces it with the resulting AlertDialog. Each instance method checks which of the two
 * target currently is and forwards to the matching platform call, or does nothing when neither
 * fits. As a result, builder-only settings (list items, button icons, layout ids) are lost once
 * the dialog exists, and dialog-only ones (content view, outside-touch cancelling) need it to
 * exist first. Button, list, cancel and dismiss events from the platform listeners are passed on
 * to the two abstract callback classes, whose methods all default to doing nothing.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.context.ContextProvider;
import app.context.DrawableLoader;
import androidx.annotation.Keep;

/**
 * 白话简述：弹窗构建工具类。
 * 将原来复杂的 Dialog 和 AlertDialog 的 Builder 造型隐藏，链式调用只需要像搭积木一样即可出现想要的弹框。
 */
@Keep
public class DialogBuilder {

	/**
	 * 白话简述：目标状态寄存容器。
	 * 决定了它自身当前是一个还没最终建造的指南图还是一个已经赋予生命的弹板。
	 */
	private Object target;

	/**
	 * 白话简述：Builder 建造专用态指南对象。
	 */
	private AlertDialog.Builder builder;

	/**
	 * 白话简述：实化后确立并拥有生命的独立弹板实体。
	 */
	private AlertDialog dialog;

	/**
	 * 白话简述：按钮类型 - 肯定（属于正面确认操作）。
	 */
	public static final int BUTTON_POSITIVE = -1;

	/**
	 * 白话简述：按钮类型 - 否定（属于负面取消操作）。
	 */
	public static final int BUTTON_NEGATIVE = -2;

	/**
	 * 白话简述：按钮类型 - 中立（处于肯定与否定之间，常用于跳过、稍后等不伤和气的动作）。
	 */
	public static final int BUTTON_NEUTRAL = -3;

	/**
	 * 白话简述：外部触发回调枢纽。
	 * 当内部拼装的弹窗被点击按钮、点击列表以及消失时，将会通报出去。
	 */
	public static abstract class DialogCallback
	{
		/**
		 * 白话简述：当弹板中的正反肯定取消等交互按钮被点击时发出的通报。
		 */
		public void onButtonClick(int button){}

		/**
		 * 白话简述：当单选列表中的某一选项被选中时的响应。
		 */
		public void onItemClick(int item){}

		/**
		 * 白话简述：多选模式下某一选项被点击时的反馈。
		 */
		public void onMultiItemClick(int item, boolean state){}

		/**
		 * 白话简述：主动被"点背景取消"以及类似行为所关闭时激发。
		 */
		public void onCancel(){}
		
		/**
		 * 白话简述：弹窗彻底结束退休离场时的闭幕事件。
		 */
		public void onDismiss(){}
	}
	
	/**
	 * 白话简述：依据传入靶向参数识别当前处于何种生命态以安插专属装配界面流程。
	 */
	public DialogBuilder(Object target){	
		// Only a builder is accepted. For any other argument, null included, target stays null, so
		// every instance method takes its no-op branch, isShowing2 returns false and getContext3
		// returns null.
		if(target instanceof AlertDialog.Builder){
			builder = (AlertDialog.Builder)target;
			this.target = builder;
		}
	}

	/**
	 * 白话简述：为注入的特定活动域提供纯洁背景的建造入口工厂。
	 */
	public static DialogBuilder create2(Context ctx)
	{
		// The builder is tied to ctx, and that context is what DrawableLoader.load and getContext3
		// use later.
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		return new DialogBuilder(builder);
	}
	
	/**
	 * 白话简述：采纳全局顶层最核心的界面上下文来生成首指弹窗。
	 */
	public static DialogBuilder createDefault()
	{
		// Uses whatever ContextProvider.getCurrentActivity() returns as the builder's context,
		// with no check of it here.
		return create2(ContextProvider.getCurrentActivity());
	}
	
	/**
	 * 白话简述：锁定当前手中的指南图纸将它孵化成立在世面上的对话弹框。
	 */
	public DialogBuilder show2()
	{
		// On the first call, builder.show() both creates and displays the dialog. The returned
		// AlertDialog replaces the builder in target, so later setters reach the live dialog
		// instead of the builder.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			target = dialog = builder.show();
			return this;
		}
		
		// Later calls redisplay the existing dialog, for example after hide2, rather than building
		// a new one.
		if(target instanceof AlertDialog){
			AlertDialog dialog = (AlertDialog)target;
			dialog.show();
			return this;
		}
	
		return this;
	}
	
	/**
	 * 白话简述：仅仅只将指南图纸绘制完成定型，并不立刻弹在表面。
	 */
	public DialogBuilder create()
	{
		// Builds the dialog without displaying it and swaps it into target. A second call finds no
		// builder and does nothing, so it never makes a second dialog.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			target = dialog = builder.create();
		}
		return this;
	}

	/**
	 * 白话简述：将一个未见定型还在草稿本形态的指南图去赋予它一幅原本不存在的界面盖板。
	 */
	public DialogBuilder setView2(Object view)
	{
		// Anything that is not a View, null included, is ignored without any signal to the caller.
		if(view instanceof View)
		{
			if(target instanceof AlertDialog.Builder){
				AlertDialog.Builder builder = (AlertDialog.Builder)target;
				builder.setView((View)view);
				return this;
			}
			else if(target instanceof AlertDialog){
				AlertDialog dialog = (AlertDialog)target;
				dialog.setView((View)view);
				return this;
			}
		}
		return this;
	}
	
	/**
	 * 白话简述：赋予指定项目（必须为弹窗构建中心身份）作为对“对”号（正面）按钮之上的花招视觉贴唯。
	 */
	public DialogBuilder setPositiveIcon(Object icon)
	{
		// The icon object goes to DrawableLoader.load with the builder's context. Once target is a
		// dialog the call is dropped, because button icons are only set through the builder here.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setPositiveButtonIcon( DrawableLoader.load(builder.getContext() , icon));				
			return this;
		}
		return this;
	}
	
	/**
	 * 白话简述：强制关闭杀死现有弹窗。
	 */
	public DialogBuilder dismiss2() {
		// Has an effect only after create or show; while target is still a builder there is
		// nothing to dismiss.
		if(target instanceof AlertDialog){
			AlertDialog dialog = (AlertDialog)target;
			dialog.dismiss();
			return this;
		}
		return this;
	}
	
	/**
	 * 白话简述：加载读取里自带的某个已写好相关资源布局的 XML 并放入弹框。
	 */
	public DialogBuilder setViewRes(int viewId) {
		// viewId is passed to the builder as a layout resource id. The call is ignored after
		// creation.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setView(viewId);
			return this;
		}
		return this;
	}
	
	/**
	 * 白话简述：让建造图指续装配上一串要能挨个被选择并在点击后发回作用消息通讯的目录组阵。
	 */
	public DialogBuilder setItems2(String[] items, final DialogCallback callback)
	{
		// The list can only be set on the builder. A tap reports the row index, so tapping the
		// third entry calls onItemClick(2).
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setItems(items, new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface d, int item)
				{
					// The null check runs inside the listener, so a null callback still installs a
					// listener, which then ignores taps.
					if(callback != null)
						callback.onItemClick(item);
				}
			});
		}
		
		return this;
	}
	
	/**
	 * 白话简述：挂载体现反向按钮器件（也就是常指向主要撤消和负面行为按钮）的贴唯。
	 */
	public DialogBuilder setNegativeIcon(Object res)
	{
		// Same pattern as setPositiveIcon, for the negative button; it is dropped once the dialog
		// exists.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setNegativeButtonIcon( DrawableLoader.load(builder.getContext() , res));			
			return this;
		}
		return this;
	}
	

	/**
	 * 白话简述：确立针对依靠强制外力非正常中止交互结束弹窗时的反应枢纽。
	 */
	public DialogBuilder setOnCancelListener2(final DialogCallback callback)
	{		
		// onCancel fires only for the back key, an outside touch or cancel(). Cancelling is
		// followed by dismissal, so onDismiss fires after it too.
		DialogInterface.OnCancelListener l = new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				if(callback != null)
					callback.onCancel();
			}
		};	
		
		
		// The same listener object is attached to whichever form target has, so cancel reporting
		// works whether it is set before or after creation.
		if(target instanceof AlertDialog.Builder)
		{
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setOnCancelListener(l);
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setOnCancelListener(l);
		}
		
	
		return this;
	}

	/**
	 * 白话简述：如果这时你强拖在当前已经在露面的弹窗做改造的话看动态切换封面外衣。
	 */
	public DialogBuilder setContentLayout(int layout)
	{
		// Replaces the content with a layout resource id. Only a created dialog offers
		// setContentView, so before create or show this does nothing.
		if(target instanceof AlertDialog){
			AlertDialog dialog = (AlertDialog)target;
			dialog.setContentView(layout);
		}
		return this;
	}
	
	/**
	 * 白话简述：刻下本次弹窗装配里必须用大篇幅表明阐述种类解释的内涵文字信描。
	 */
	public DialogBuilder setMessage2(String msg)
	{
		// Works in both states, unlike the list and icon setters.
		if(target instanceof AlertDialog.Builder)
		{
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setMessage(msg);
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setMessage(msg);
		}
		return this;
	}	
	
	/**
	 * 白话简述：通过这道阀门控制你鼠标按索在正体外的时候是否要果断选择釜底抽薪封闭闭包。
	 */
	public DialogBuilder setCancelable2(boolean cancelable)
	{
		// Works in both states. Outside-touch cancelling of a created dialog can be tuned
		// separately with setCanceledOnTouchOutside2.
		if(target instanceof AlertDialog.Builder)
		{
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setCancelable(cancelable);
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setCancelable(cancelable);
		}
	
		return this;
	}
	
	/**
	 * 白话简述：实装一个支持长条列表能够在用户的任意捏选下完成开放许多项目并打勾的容器接驳管道。
	 */
	public DialogBuilder setMultiChoiceItems2(String[] items, boolean[] checkedItems, final DialogCallback callback)
	{
		// checkedItems gives the starting tick for each entry, indexed alongside items. Each tap
		// reports the index and its new state, so ticking entry 0 calls onMultiItemClick(0, true).
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener(){

				@Override
				public void onClick(DialogInterface d, int item, boolean state)
				{
					if(callback != null)
						callback.onMultiItemClick(item, state);
				}
			});
		}
		return this;
	}

	/**
	 * 白话简述：把弹窗悄悄的在画面里销毁失去展示（并不摧毁它数据等本体避免内存再生配置遗失）。
	 */
	public DialogBuilder hide2()
	{
		// Only a created dialog can be hidden. target keeps pointing at the same dialog, so show2
		// redisplays it with its settings intact.
		if(target instanceof AlertDialog){
			AlertDialog dialog = (AlertDialog)target;
			dialog.hide();
			return this;
		}
		return this;
	}
	
	/**
	 * 白话简述：审度查看咱们手里的窗口是否依然正在主屏幕上作为最惹人注意的领奖台。
	 */
	public boolean isShowing2()
	{
		// Also returns false after dismiss2 or hide2, because the dialog then reports itself as
		// not showing.
		if(target instanceof AlertDialog){
			AlertDialog dialog = (AlertDialog)target;
			return dialog.isShowing();
		}
		return false;
	}
	
	/**
	 * 白话简述：加上一眼能分清所属否定阵营的负面标识字样符以及连对应发出的回响反馈。
	 */
	public DialogBuilder setNegativeButton2(String text , final DialogCallback callback)
	{
		// which arrives as the platform constant for this button, -2, the same value as
		// BUTTON_NEGATIVE. This lets one callback shared by all three buttons tell them apart.
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface d, int which)
			{
				if(callback != null)
					callback.onButtonClick(which);
			}
		};		
		
		// On the builder the button is declared for creation. On a created dialog, setButton with
		// BUTTON_NEGATIVE fills the same slot, so a second call replaces both the label and the
		// listener.
		if(target instanceof AlertDialog.Builder)
		{
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setNegativeButton(text, l);
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setButton(BUTTON_NEGATIVE, text, l);
		}
		
		
		return this;
	}

	/**
	 * 白话简述：冲破语言造型，赐予弹窗一个用生面孔夺取眼球的太空魔法级宏大标志头冠图案。
	 */
	public DialogBuilder setCustomTitle2(Object resource)
	{
		// Only a View is accepted. The custom title takes the place of the plain title text in the
		// header.
		if(resource instanceof View)
		{
			if(target instanceof AlertDialog.Builder){
				AlertDialog.Builder builder = (AlertDialog.Builder)target;
				builder.setCustomTitle((View)resource);
				return this;
			}else if(target instanceof AlertDialog){
				AlertDialog dialog = (AlertDialog)target;
				dialog.setCustomTitle((View)resource);
				return this;
			}
		}
		
		return this;
	}

	/**
	 * 白话简述：加入那类只能选择并承认独一的战利品，你只能放进二挑一中的独选单元做项目开放。
	 */
	public DialogBuilder setSingleChoiceItems2(String[] items, int checkedItem, final DialogCallback callback)
	{
		// checkedItem is the index shown as selected at first, and -1 selects none. Taps report
		// the new index through onItemClick, the same method plain lists use.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface d, int item)
				{
					if(callback != null)
						callback.onItemClick(item);
				}	
			});
		}
		
		return this;
	}
	
	/**
	 * 白话简述：植入备用的中介第三顾问安抚按钮图标样喻，用于那种处于二选之间的不刺眼关闭动作。
	 */
	public DialogBuilder setNeutralIcon(Object res)
	{
		// Same pattern as the other icon setters, for the neutral button; it only works on the
		// builder.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setNeutralButtonIcon( DrawableLoader.load(builder.getContext() , res));			
			return this;
		}

		return this;
	}
	
	/**
	 * 白话简述：加上象征顺应毫无怨言的确认权等符记并连上被发动时应以哪为主管事枢纽。
	 */
	public DialogBuilder setPositiveButton2(String text , final DialogCallback callback)
	{
		// which arrives as -1, matching BUTTON_POSITIVE.
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface d, int which)
			{
				if(callback != null)
					callback.onButtonClick(which);
			}
		};		
		
		// Before creation the builder records the button. After creation, setButton with
		// BUTTON_POSITIVE overwrites whatever positive button the dialog had.
		if(target instanceof AlertDialog.Builder)
		{
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setPositiveButton(text, l);
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setButton(BUTTON_POSITIVE, text, l);
		}
		
		
		return this;
	}
	
	/**
	 * 白话简述：同理处理那个不痛不痒三分态的第三个按钮参数反馈逻辑的设定情况简报。
	 */
	public DialogBuilder setNeutralButton2(String text, final DialogCallback callback)
	{
		// which arrives as -3, matching BUTTON_NEUTRAL.
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface d, int which)
			{
				if(callback != null)
					callback.onButtonClick(which);
			}
		};		
		
		if(target instanceof AlertDialog.Builder)
		{
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setNeutralButton(text, l);
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setButton(BUTTON_NEUTRAL, text, l);
		}

		return this;
	}
	
	/**
	 * 白话简述：一把抓获揪出来拿走承载本次绘制流程的活动场景身份资料。
	 */
	public Context getContext3()
	{
		// Returns the builder's context before creation and the dialog's context afterwards. It
		// returns null only when the constructor received no builder.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			return builder.getContext();
		}	
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			return dialog.getContext();
		}
		return null;
	}
	
	/**
	 * 白话简述：把本地原先就刻画在推塔图版根小部落独制的某个序列号塞去当眉头款项展示用图。
	 */
	public DialogBuilder setIcon2(int res)
	{
		// res is a drawable resource id, and this works in both states. setIconData instead takes
		// an object for DrawableLoader.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setIcon(res);
			return this;
		}else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setIcon(res);
		}

		return this;
	}
	
	/**
	 * 白话简述：建立落地远走码头之前的收尾仪式动作节奏回调触角。
	 */
	public DialogBuilder setOnDismissListener2(final DialogCallback callback)
	{
		// Dismissal covers every way the dialog leaves the screen, including button presses,
		// dismiss2, and the dismissal that follows a cancel; hide2 does not trigger it.
		DialogInterface.OnDismissListener l = new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if(callback != null)
					callback.onDismiss();
			}
		};		
		
		// Setting the listener on the builder carries it into the dialog that create or show
		// makes. Setting it on a dialog replaces the listener the dialog already has.
		if(target instanceof AlertDialog.Builder)
		{
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setOnDismissListener(l);
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setOnDismissListener(l);
		}
	
		return this;
	}
	
	/**
	 * 白话简述：对弹背打字直接安设文牌题目。
	 */
	public DialogBuilder setTitle2(String title)
	{
		// Works in both states. A View set through setCustomTitle2 takes over the header instead
		// of this text.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setTitle(title);
			return this;
		}else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setTitle(title);
		}
		
	
		return this;
	}
	
	/**
	 * 白话简述：二次更衣给已站立现身的正殿主厅换掉它原有的皮肤外观套装加盟。
	 */
	public DialogBuilder setContentView2(Object view)
	{
		// Acts only when given a View and a created dialog. Before create or show the call is
		// dropped, and nothing remembers it for later.
		if(view instanceof View)
		{
			if(target instanceof AlertDialog)
			{
				AlertDialog dialog = (AlertDialog)target;
				dialog.setContentView((View)view);
			}	
		}

		
		return this;
	}
	
	/**
	 * 白话简述：限制边框撞墙或硬碰之后有无劝退功能与命令发号能耐。
	 */
	public DialogBuilder setCanceledOnTouchOutside2( boolean cancel) 
	{
		// Before a dialog exists the value is not stored anywhere. Calling this on a builder and
		// creating the dialog afterwards therefore leaves the platform default in place.
		if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setCanceledOnTouchOutside(cancel);
		}
		else
			return this;	
	
		return this;
	}
	
	/**
	 * 白话简述：客制依赖文件物层把预期的视图贴画召唤至弹头。
	 */
	public DialogBuilder setIconData(Object res)
	{
		// DrawableLoader.load gets the builder's context before creation and the dialog's context
		// afterwards, so the icon can be set in either state.
		if(target instanceof AlertDialog.Builder){
			AlertDialog.Builder builder = (AlertDialog.Builder)target;
			builder.setIcon(DrawableLoader.load(builder.getContext() , res));
			return this;
		}
		else if(target instanceof AlertDialog)
		{
			AlertDialog dialog = (AlertDialog)target;
			dialog.setIcon(DrawableLoader.load(dialog.getContext() , res));
		}

		return this;
	}

    /**
     * Same as create2: a fresh builder on context, wrapped in a new instance.
     */
    public static DialogBuilder create3(Context context) {
        return new DialogBuilder(new AlertDialog.Builder(context));
    }
    /**
     * Always false before create4 or show, since only a created dialog can be showing.
     */
    public boolean isShowing() {
        if (!(target instanceof AlertDialog)) return false;
        return ((AlertDialog) target).isShowing();
    }

    /**
     * Same as dismiss2; on a builder nothing happens.
     */
    public DialogBuilder dismiss() {
        if (!(target instanceof AlertDialog)) return this;
        ((AlertDialog) target).dismiss();
        return this;
    }

    public DialogBuilder setView(Object object) {
        // Non-View values are dropped before target is even looked at.
        if (!(object instanceof View)) return this;
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setView((View) object);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setView((View) object);
        }
        return this;
    }

    public DialogBuilder setCustomTitle(Object object) {
        // Same View check and two-state forwarding as setCustomTitle2.
        if (!(object instanceof View)) return this;
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setCustomTitle((View) object);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setCustomTitle((View) object);
        }
        return this;
    }

    /**
     * Builder state only. Once create4 or show has run, this call is ignored.
     */
    public DialogBuilder setViewResId(int layoutResId) {
        // layoutResId is handed to the builder as a layout resource id.
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setView(layoutResId);
        }
        return this;
    }

    public DialogBuilder setNeutralButtonIcon(Object object) {
        // The builder's own context is what DrawableLoader.load receives.
        if (!(target instanceof AlertDialog.Builder)) return this;
        ((AlertDialog.Builder) target).setNeutralButtonIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        return this;
    }


    /**
     * Same as setIconData: the object goes through DrawableLoader.load with target's own context.
     */
    public DialogBuilder setIcon(Object object) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setIcon(DrawableLoader.load(((AlertDialog) target).getContext(), object));
        }
        return this;

    }

    public DialogBuilder setContentView(Object object) {
        // Requires both a View argument and a created dialog; any other case returns without
        // effect.
        if (!(object instanceof View)) return this;

        if (target instanceof AlertDialog) {
            ((AlertDialog) target).setContentView((View) object);
        }
        return this;
    }

    /**
     * The builder has no such setter, so this only takes effect after create4 or show.
     */
    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        if (!(target instanceof AlertDialog)) return this;

        ((AlertDialog) target).setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogBuilder setPositiveButtonIcon(Object object) {
        // Works on the builder only, like setPositiveIcon.
        if (!(target instanceof AlertDialog.Builder)) return this;

        ((AlertDialog.Builder) target).setPositiveButtonIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        return this;
    }

    /**
     * Takes the Callback class rather than DialogCallback. onItemClick receives the tapped row's
     * index, even though Callback names that parameter whichButton.
     */
    public DialogBuilder setItems(String[] items, DialogBuilder.Callback listener) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemClick(which);
                    }
                }
            });
        }
        return this;
    }

    /**
     * which is DialogInterface.BUTTON_POSITIVE, the same -1 as this class's BUTTON_POSITIVE.
     */
    public DialogBuilder setPositiveButton(String text, DialogBuilder.Callback listener) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onButtonClick(which);
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setPositiveButton(text, clickListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setButton(DialogInterface.BUTTON_POSITIVE, text, clickListener);
        }
        return this;
    }

    /**
     * Same state change as show2: the first call swaps the new dialog into target, and later calls
     * reuse it.
     */
    public DialogBuilder show() {
        if (target instanceof AlertDialog.Builder) {
            target = dialog = ((AlertDialog.Builder) target).show();
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).show();
        }
        return this;
    }

    /**
     * Creates without showing, so dialog-only setters can be applied before show. On an already
     * created dialog it does nothing.
     */
    public DialogBuilder create4() {
        if (target instanceof AlertDialog.Builder) {
            target = dialog = ((AlertDialog.Builder) target).create();
        }
        return this;
    }

    /**
     * Unlike dismiss, hide keeps the dialog so a later show can bring it back.
     */
    public DialogBuilder hide() {
        if (!(target instanceof AlertDialog)) return this;
        ((AlertDialog) target).hide();
        return this;
    }

    /**
     * res is a drawable resource id, accepted in both states.
     */
    public DialogBuilder setIconResId(int res) {

        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setIcon(res);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setIcon(res);
        }
        return this;
    }

    /**
     * Callback.onDismiss receives no argument, so callers who need the dialog must keep this
     * DialogBuilder.
     */
    public DialogBuilder setOnDismissListener(DialogBuilder.Callback listener) {
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setOnDismissListener(dismissListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setOnDismissListener(dismissListener);
        }
        return this;
    }

    /**
     * Layout resource id version of setContentView; it needs a created dialog.
     */
    public DialogBuilder setContentViewResId(int res) {
        if (target instanceof AlertDialog) {
            ((AlertDialog) target).setContentView(res);
        }
        return this;
    }

    /**
     * Builder-only; it is ignored after create4 or show.
     */
    public DialogBuilder setNegativeButtonIcon(Object object) {
        if (!(target instanceof AlertDialog.Builder)) return this;
        ((AlertDialog.Builder) target).setNegativeButtonIcon(DrawableLoader.load(((AlertDialog.Builder) target).getContext(), object));
        return this;

    }

    /**
     * Works in both states, like setTitle2.
     */
    public DialogBuilder setTitle(String text) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setTitle(text);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setTitle(text);
        }
        return this;
    }

    /**
     * which arrives as -2 for this button.
     */
    public DialogBuilder setNegativeButton(String text, DialogBuilder.Callback listener) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onButtonClick(which);
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setNegativeButton(text, clickListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setButton(DialogInterface.BUTTON_NEGATIVE, text, clickListener);
        }
        return this;
    }

    /**
     * Mirrors getContext3: it returns null when the constructor received no builder.
     */
    public Context getContext() {
        if (target instanceof AlertDialog.Builder) {
            return ((AlertDialog.Builder) target).getContext();
        } else if (target instanceof AlertDialog) {
            return ((AlertDialog) target).getContext();
        }
        return null;
    }

    /**
     * Works in both states, like setMessage2.
     */
    public DialogBuilder setMessage(String text) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setMessage(text);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setMessage(text);
        }
        return this;
    }

    /**
     * Works in both states, like setCancelable2.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setCancelable(cancelable);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setCancelable(cancelable);
        }
        return this;
    }

    /**
     * Shares the single cancel-listener slot with setOnCancelListener2, so whichever of the two
     * runs last wins.
     */
    public DialogBuilder setOnCancelListener(DialogBuilder.Callback listener) {
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setOnCancelListener(cancelListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setOnCancelListener(cancelListener);
        }
        return this;
    }

    /**
     * which arrives as -3 for this button.
     */
    public DialogBuilder setNeutralButton(String text, DialogBuilder.Callback listener) {
        DialogInterface.OnClickListener clickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onButtonClick(which);
                        }
                    }
                };
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setNeutralButton(text, clickListener);
        } else if (target instanceof AlertDialog) {
            ((AlertDialog) target).setButton(DialogInterface.BUTTON_NEUTRAL, text, clickListener);
        }

        return this;
    }

    /**
     * Taps report through onItemClick, so a listener shared with setItems cannot tell the two
     * lists apart.
     */
    public DialogBuilder setSingleChoiceItems(String[] items, int checkItemIndex, DialogBuilder.Callback listener) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setSingleChoiceItems(items, checkItemIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemClick(which);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Builder-only like the other lists; after create4 or show the items are dropped.
     */
    public DialogBuilder setMultiChoiceItems(String[] items, boolean[] checkedItems, DialogBuilder.Callback listener) {
        if (target instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) target).setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (listener != null) {
                        listener.onMultiItemClick(which, isChecked);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Has the same five empty methods as DialogCallback, so a subclass overrides only the events
     * it needs. The two classes are unrelated, so an instance of one cannot be passed where the
     * other is expected.
     */
    public static abstract class Callback {
        public void onItemClick(int whichButton) {
        }

        public void onButtonClick(int whichButton) {
        }

        public void onDismiss() {
        }

        public void onMultiItemClick(int which, boolean isChecked) {
        }

        public void onCancel() {
        }
    }
}
