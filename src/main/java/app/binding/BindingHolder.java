/*
 * Carries a record's fields in eight Object slots, so one holder type can either wrap views or
 * stage report and process-exit values. The Report constructor fills the slots from a ReportValue.
 * buildDetails and buildProcessInfo read the slots back, check that the required ones are set, and
 * cast each to its field type. getRoot and getLayout both hand out the first slot as a
 * LinearLayout.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import util.ViewInflater;

import store.pocketmall.user.R;

/**
 * Holds eight untyped slots whose meaning depends on how the holder was built. Kind 2 comes from
 * a Report, and other kinds from views.
 */
public final class BindingHolder implements ViewBinding {
    /**
     * Set by each constructor. Only getLayout and getRoot switch on it, and every branch there
     * does the same thing.
     */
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
	 * Checks the first six slots in order; septenary and octonary may stay null. With primary and
	 * secondary null and the rest set, str becomes " sdkVersion gmpAppId", and the message reads
	 * "Missing required properties: sdkVersion gmpAppId".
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
		// A slot holding another type, such as a non-Integer in tertiary, makes its cast throw
		// ClassCastException.
		return new ReportValue(
			(String) primary, (String) secondary, (Integer) tertiary, (String) quaternary, (String) quinary, (String) senary,
			(Session) septenary, (Payload) octonary);
	}

	/**
	 * Here secondary holds pid and primary holds processName, the reverse of the ExitInfo argument
	 * order, so the null checks start with secondary. Only octonary is optional.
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
     * Every kind returns primary, so primary must hold a LinearLayout.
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

	/**
	 * Fills the slots by position from the arguments; the first argument becomes the root layout.
	 */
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

    public BindingHolder(Report report) {
        this.kind = 2;
        // The Report must actually be a ReportValue, or this cast throws.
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
     * flags is not read, so the result equals BindingHolder(report).
     */
    public BindingHolder(Report report, int flags) {
        this(report);
    }
}
