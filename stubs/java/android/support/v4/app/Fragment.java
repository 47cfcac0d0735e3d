// Stand-in for the support library's Fragment (com.android.support, not served): the type alone, which ARouter's route processor looks up.
package android.support.v4.app;

public class Fragment {
}
