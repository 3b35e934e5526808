package com.lanrolix.li.easy.activity;

/**
 * The same screen as UserAuthActivity, kept so that this name also opens it.
 */
public class RealNameAuthActivity extends UserAuthActivity {
}
