package vrts.reporter.property;

/** Bezeichnet Objekte, die ungeachtet des interface-Modifiers public bzw. protected (Cloneable) beliebig außerhalb 
    der Klasse geklont werden können (Implementierung ihrer clone-Methode öffentlich). */
public interface PublicClone extends Cloneable{
   
    /** öffentliche clone()-Methode -- so im direkten Interface level */
    Object clone();
}
