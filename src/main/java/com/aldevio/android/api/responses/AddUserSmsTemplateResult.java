/*
 * Pairs an integer status with one UserSmsTemplate item in public fields.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.UserSmsTemplate;

public class AddUserSmsTemplateResult {

    public int status;
    public UserSmsTemplate item;
    
}
