package tsou.zxing;

import tsou.lib.base.TsouActivity;

/**
 * Stand-in: there is no camera here, so the scanner screen shows only its title bar.
 */
public class MipcaActivityCapture extends TsouActivity {
}
