package tsou.lib.activity;

import tsou.lib.base.TsouActivity;

/**
 * Stand-in: the Baidu map SDK can't be had here, so this screen shows only its title bar.
 */
public class BaiduMapActivity extends TsouActivity {
}
