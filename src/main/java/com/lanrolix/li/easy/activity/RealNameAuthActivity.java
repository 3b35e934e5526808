package com.lanrolix.li.easy.activity;

/**
 * Has no members of its own; all of its behaviour comes from BaseActivity.
 */
public class RealNameAuthActivity extends BaseActivity {
}
