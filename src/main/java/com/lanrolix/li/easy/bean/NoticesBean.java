package com.lanrolix.li.easy.bean;

/**
 * Home page notice; declared for the home list and carries no data yet.
 */
public class NoticesBean {
}
