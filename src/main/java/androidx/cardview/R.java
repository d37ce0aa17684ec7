package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = store.pocketmall.user.R.attr.cardBackgroundColor;
        public static int cardCornerRadius = store.pocketmall.user.R.attr.cardCornerRadius;
        public static int cardElevation = store.pocketmall.user.R.attr.cardElevation;
        public static int cardMaxElevation = store.pocketmall.user.R.attr.cardMaxElevation;
        public static int cardPreventCornerOverlap = store.pocketmall.user.R.attr.cardPreventCornerOverlap;
        public static int cardUseCompatPadding = store.pocketmall.user.R.attr.cardUseCompatPadding;
        public static int cardViewStyle = store.pocketmall.user.R.attr.cardViewStyle;
        public static int contentPadding = store.pocketmall.user.R.attr.contentPadding;
        public static int contentPaddingBottom = store.pocketmall.user.R.attr.contentPaddingBottom;
        public static int contentPaddingLeft = store.pocketmall.user.R.attr.contentPaddingLeft;
        public static int contentPaddingRight = store.pocketmall.user.R.attr.contentPaddingRight;
        public static int contentPaddingTop = store.pocketmall.user.R.attr.contentPaddingTop;
        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = store.pocketmall.user.R.color.cardview_dark_background;
        public static int cardview_light_background = store.pocketmall.user.R.color.cardview_light_background;
        public static int cardview_shadow_end_color = store.pocketmall.user.R.color.cardview_shadow_end_color;
        public static int cardview_shadow_start_color = store.pocketmall.user.R.color.cardview_shadow_start_color;
        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = store.pocketmall.user.R.dimen.cardview_compat_inset_shadow;
        public static int cardview_default_elevation = store.pocketmall.user.R.dimen.cardview_default_elevation;
        public static int cardview_default_radius = store.pocketmall.user.R.dimen.cardview_default_radius;
        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = store.pocketmall.user.R.style.Base_CardView;
        public static int CardView = store.pocketmall.user.R.style.CardView;
        public static int CardView_Dark = store.pocketmall.user.R.style.CardView_Dark;
        public static int CardView_Light = store.pocketmall.user.R.style.CardView_Light;
        private style() {
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight = store.pocketmall.user.R.styleable.CardView_android_minHeight;
        public static int CardView_android_minWidth = store.pocketmall.user.R.styleable.CardView_android_minWidth;
        public static int CardView_cardBackgroundColor = store.pocketmall.user.R.styleable.CardView_cardBackgroundColor;
        public static int CardView_cardCornerRadius = store.pocketmall.user.R.styleable.CardView_cardCornerRadius;
        public static int CardView_cardElevation = store.pocketmall.user.R.styleable.CardView_cardElevation;
        public static int CardView_cardMaxElevation = store.pocketmall.user.R.styleable.CardView_cardMaxElevation;
        public static int CardView_cardPreventCornerOverlap = store.pocketmall.user.R.styleable.CardView_cardPreventCornerOverlap;
        public static int CardView_cardUseCompatPadding = store.pocketmall.user.R.styleable.CardView_cardUseCompatPadding;
        public static int CardView_contentPadding = store.pocketmall.user.R.styleable.CardView_contentPadding;
        public static int CardView_contentPaddingBottom = store.pocketmall.user.R.styleable.CardView_contentPaddingBottom;
        public static int CardView_contentPaddingLeft = store.pocketmall.user.R.styleable.CardView_contentPaddingLeft;
        public static int CardView_contentPaddingRight = store.pocketmall.user.R.styleable.CardView_contentPaddingRight;
        public static int CardView_contentPaddingTop = store.pocketmall.user.R.styleable.CardView_contentPaddingTop;
        public static int[] CardView = store.pocketmall.user.R.styleable.CardView;
        private styleable() {
        }
    }
}
