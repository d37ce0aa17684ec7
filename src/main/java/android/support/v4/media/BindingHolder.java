package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.ExitInfo;
import app.binding.Payload;
import app.binding.Report;
import app.binding.ReportValue;
import app.binding.Session;

import attrs.AttributeResolver;
import attrs.ColorResources;

import util.ViewInflater;

import store.pocketmall.user.R;

import styles.Styleables;

/**
 * Holds eight untyped slots whose meaning depends on how the holder was built. Kind 1 comes from
 * the calendar style attributes, kind 2 from a Report, and other kinds from views.
 */
public final class BindingHolder implements ViewBinding {
    public int kind;

	public Object primary;

	public Object secondary;

	public Object tertiary;

	public Object quaternary;

	public Object quinary;

	public Object senary;

	public Object septenary;

	public Object octonary;

    public BindingHolder(int kind) {
        this.kind = kind;
    }

	/**
	 * Requires the first six slots to be non-null; septenary and octonary may be null. Every
	 * missing name is collected before throwing, so one failure reports all of them. For example,
	 * null primary and tertiary give "Missing required properties: sdkVersion platform".
	 */
	public final ReportValue buildDetails() {
		String str = "";
		if (primary == null) {
			str = " sdkVersion";
		}
		if (secondary == null) {
			str = str + " gmpAppId";
		}
		if (tertiary == null) {
			str = ViewInflater.concat(str, " platform");
		}
		if (quaternary == null) {
			str = ViewInflater.concat(str, " installationUuid");
		}
		if (quinary == null) {
			str = ViewInflater.concat(str, " buildVersion");
		}
		if (senary == null) {
			str = ViewInflater.concat(str, " displayVersion");
		}
		if (!str.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(str));
		}
		return new ReportValue(
			(String) primary, (String) secondary, (Integer) tertiary, (String) quaternary, (String) quinary, (String) senary,
			(Session) septenary, (Payload) octonary);
	}

	/**
	 * Slot order differs from buildDetails: secondary is pid and primary is processName. Only
	 * octonary may be null. quinary to septenary must hold Long values, not Integer, or the casts
	 * below fail.
	 */
	public final ExitInfo buildProcessInfo() {
		String str = "";
		if (secondary == null) {
			str = " pid";
		}
		if (primary == null) {
			str = str + " processName";
		}
		if (tertiary == null) {
			str = ViewInflater.concat(str, " reasonCode");
		}
		if (quaternary == null) {
			str = ViewInflater.concat(str, " importance");
		}
		if (quinary == null) {
			str = ViewInflater.concat(str, " pss");
		}
		if (senary == null) {
			str = ViewInflater.concat(str, " rss");
		}
		if (septenary == null) {
			str = ViewInflater.concat(str, " timestamp");
		}
		if (!str.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(str));
		}
		return new ExitInfo(
			(Integer) secondary, (String) primary, (Integer) tertiary, (Integer) quaternary, (Long) quinary, (Long) senary,
			(Long) septenary, (String) octonary);
	}

    /**
     * Every kind returns primary, so this only works when primary holds a LinearLayout.
     */
    public final LinearLayout getLayout() {
        switch (this.kind) {
            case 4:
                return (LinearLayout) primary;
            case 5:
                return (LinearLayout) primary;
            default:
                return (LinearLayout) primary;
        }
    }

    @Override
	public final View getRoot() {
        switch (this.kind) {
            case 4:
                return getLayout();
            case 5:
                return getLayout();
            default:
                return getLayout();
        }
    }

	public BindingHolder(Context context) {
        this.kind = 1;
		// The typed array is recycled at the end; every read from it must come before that.
		TypedArray obtainStyledAttributes =
			context.obtainStyledAttributes(
				AttributeResolver.resolveOrThrow(context,
					com.google.android.material.datepicker.o_2.class.getCanonicalName(), R.attr.materialCalendarStyle),
				Styleables.calendar);
		// Each index selects an entry in Styleables.calendar, so the numbers must match that
		// array's order, not the order of the fields.
		this.primary =
			com.google.android.material.datepicker.d.a(obtainStyledAttributes.getResourceId(3, 0), context);
		this.septenary =
			com.google.android.material.datepicker.d.a(
				obtainStyledAttributes.getResourceId(1, 0), context);
		this.secondary =
			com.google.android.material.datepicker.d.a(
				obtainStyledAttributes.getResourceId(2, 0), context);
		this.tertiary =
			com.google.android.material.datepicker.d.a(obtainStyledAttributes.getResourceId(4, 0), context);
		ColorStateList colorList = ColorResources.getColorStateList(context, obtainStyledAttributes, 5);
		this.quaternary =
			com.google.android.material.datepicker.d.a(
				obtainStyledAttributes.getResourceId(7, 0), context);
		this.quinary =
			com.google.android.material.datepicker.d.a(
				obtainStyledAttributes.getResourceId(6, 0), context);
		this.senary =
			com.google.android.material.datepicker.d.a(
				obtainStyledAttributes.getResourceId(8, 0), context);
		Paint paint = new Paint();
		this.octonary = paint;
		paint.setColor(colorList.getDefaultColor());
		// Recycle only after the last read; reading a recycled TypedArray is not allowed.
		obtainStyledAttributes.recycle();
	}

	public BindingHolder(LinearLayout linearLayout, Object obj, View view, View view2, View view3, Object obj2, View view4, View view5, int kind) {
        this.kind = kind;
		this.primary = linearLayout;
		this.secondary = obj;
		this.tertiary = view;
		this.quaternary = view2;
		this.quinary = view3;
		this.senary = obj2;
		this.septenary = view4;
		this.octonary = view5;
	}

    /**
     * The report must be a ReportValue, or the cast throws. Copying all eight fields lets
     * buildDetails rebuild an equal value.
     */
    public BindingHolder(Report report) {
        this.kind = 2;
        ReportValue data = (ReportValue) report;
        this.primary = data.sdkVersion;
        this.secondary = data.gmpAppId;
        this.tertiary = data.platform;
        this.quaternary = data.installationUuid;
        this.quinary = data.buildVersion;
        this.senary = data.displayVersion;
        this.septenary = data.session;
        this.octonary = data.payload;
    }

    /**
     * flags is ignored; this behaves exactly like the one-argument constructor.
     */
    public BindingHolder(Report report, int flags) {
        this(report);
    }
}
