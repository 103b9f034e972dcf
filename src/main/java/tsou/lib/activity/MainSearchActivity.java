package tsou.lib.activity;

import tsou.lib.base.TsouActivity;

/**
 * 标题栏与清单中的标题
 */
public class MainSearchActivity extends TsouActivity {
}
