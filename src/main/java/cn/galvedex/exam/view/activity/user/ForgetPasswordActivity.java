/*
 * Declares an empty class with no members in this package.
 */
package cn.galvedex.exam.view.activity.user;

public class ForgetPasswordActivity {
}
