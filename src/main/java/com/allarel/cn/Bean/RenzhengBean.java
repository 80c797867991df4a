package com.allarel.cn.Bean;

/**
 * Reply of the verify and face uploads. The app only needs the success of the call, so no field
 * is read.
 */
public class RenzhengBean {

}
