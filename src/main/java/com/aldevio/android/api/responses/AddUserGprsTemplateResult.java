/*
 * Pairs an integer status with one UserGprsTemplate item in public fields.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.UserGprsTemplate;

public class AddUserGprsTemplateResult {

    public int status;
    public UserGprsTemplate item;
    
}
