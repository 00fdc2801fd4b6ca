package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.pelvizo.mainlibrary.utils.AppBaseUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.tortelin.czeducation.activities.GuideActivity;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.WelcomeActivity;

import org.junit.Test;

/** The splash, the guide on a new version, and the way out to the login screen. */
public class StartJobsTest extends TestSupport {

    @Test
    public void newInstallShowsGuideWhoseLastPageLeadsToLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Intent guideIntent = nextStarted(welcome);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertEquals(AppBaseUtils.getAppVersionCode(app()), SP.getVersionCode(app()));

        GuideActivity guide = start(GuideActivity.class, guideIntent);
        ViewPager pager = guide.findViewById(R.id.activity_guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        waitFor("last guide page", () -> guide.findViewById(R.id.fragment_guide_background) != null
                && pager.getCurrentItem() == 2);
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.fragment_guide_background).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void knownVersionWithoutLoginOpensLogin() {
        SP.saveVersionCode(app(), AppBaseUtils.getAppVersionCode(app()));
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        GuideActivity guide = start(GuideActivity.class);
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出系统", latestToast());
        assertFalse(guide.isFinishing());
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(guide.isFinishing());
    }
}
