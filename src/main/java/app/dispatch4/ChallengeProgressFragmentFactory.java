/*
 * Lets the fragment manager build a ChallengeProgressFragment that needs constructor arguments.
 * When the requested class name matches that fragment, instantiate creates a new one from the
 * label, config and progress number given to this factory; any other name goes to
 * FragmentFactory's default, which uses a no-argument constructor.
 */
package app.dispatch4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.stripe.android.stripe3ds2.views.ChallengeProgressFragment;

import error.ChallengeConfig;

public final class ChallengeProgressFragmentFactory extends FragmentFactory {
    public final ChallengeConfig config;
    public final String label;
    public final Integer progressPercent;

    public ChallengeProgressFragmentFactory(String label, ChallengeConfig config, Integer num) {
        this.label = label;
        this.config = config;
        // May be null; it is passed on unchanged.
        this.progressPercent = num;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String fragmentName) {
        Fragment obj;
        if (fragmentName.equals(ChallengeProgressFragment.class.getName())) {
            ChallengeConfig config = this.config;
            Integer num = this.progressPercent;
            String label = this.label;
            obj = new ChallengeProgressFragment(label, config, num);
        } else {
            obj = super.instantiate(classLoader, fragmentName);
        }
        return obj;
    }
}
