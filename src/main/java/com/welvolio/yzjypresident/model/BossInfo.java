package com.welvolio.yzjypresident.model;

import java.io.Serializable;

/**
 * 用户信息，续费页面的参数
 */
public class BossInfo implements Serializable {
}
