package com.lotus.xsl.xml4j;

import com.lotus.xsl.XMLParserLiaisonDefault;

/**
 * Replacement for LotusXSL's XML4J parser liaison (no registry serves LotusXSL).
 */
public class ProcessXSL extends XMLParserLiaisonDefault {
}
