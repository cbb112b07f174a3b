/*
 * Config bean for the air vent that adds no settings to ConfigBean.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class AirVentConfig extends ConfigBean
{
}
